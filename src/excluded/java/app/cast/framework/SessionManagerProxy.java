/*
 * Client-side proxy for the session manager binder. The listener methods send the listener as a
 * strong binder on one-way calls: add and remove state listener use codes 5 and 4, and add and
 * remove session listener use codes 2 and 3. The two getters wait for a reply and wrap its strong
 * binder as a RemoteObject. setSessionEnabled sends two ints.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

import cast.support.BinderProxyBase;
import cast.support.ParcelHelper;

public final class SessionManagerProxy
extends BinderProxyBase
implements SessionManagerRemote {
    public SessionManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void addStateListener(CastStateListenerStub castStateListenerStub) {
        Parcel parcel = this.obtainRequest();
        // The stub object itself is written, so the remote holds a binder back into this process
        // and can reach the stub's dispatchTransaction.
        ParcelHelper.writeStrongInterface(parcel, castStateListenerStub);
        this.transactVoid(parcel, 5);
    }

    @Override
    public final void removeStateListener(CastStateListenerStub castStateListenerStub) {
        Parcel parcel = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcel, castStateListenerStub);
        this.transactVoid(parcel, 4);
    }

    @Override
    public final void addSessionListener(SessionListener sessionListener) {
        Parcel parcel = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcel, sessionListener);
        this.transactVoid(parcel, 2);
    }

    @Override
    public final RemoteObject getSessionManagerBinder() throws RemoteException {
        // This getter and getSessionBinder differ only in their code, 7 versus 1. Both read the
        // binder before recycling the reply.
        Parcel parcel = this.transactForReply(this.obtainRequest(), 7);
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    @Override
    public final RemoteObject getSessionBinder() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 1);
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    @Override
    public final void removeSessionListener(SessionListener sessionListener) {
        Parcel parcel = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcel, sessionListener);
        this.transactVoid(parcel, 3);
    }

    @Override
    public final void setSessionEnabled(boolean enabled) {
        Parcel parcel = this.obtainRequest();
        int n = ParcelHelper.initMarker;
        // A leading 1 is written before the enabled flag, which goes out as 1 or 0, so the request
        // carries two ints.
        parcel.writeInt(1);
        parcel.writeInt(enabled ? 1 : 0);
        this.transactVoid(parcel, 6);
    }
}
