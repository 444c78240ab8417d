/*
 * Client-side proxy for the discovery manager binder; its only call fetches a callbacks object.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

import cast.support.BinderProxyBase;

public final class DiscoveryManagerProxy
extends BinderProxyBase
implements DiscoveryManagerRemote {
    public DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final RemoteObject getDiscoveryCallbacks() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 5);
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }
}
