/*
 * Client-side proxy that forwards service lifecycle calls to a reconnection service binder.
 * onCreate and onRebind are one-way calls with empty requests. onBind and onStartCommand wait for
 * a reply, read one value from it and recycle the reply parcel.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cast.support.BinderProxyBase;
import cast.support.ParcelHelper;

public final class ReconnectionServiceProxy
extends BinderProxyBase
implements ReconnectionServiceRemote {
    public ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override // app.cast.framework.ReconnectionServiceRemote
    public final void onRebind() {
        this.transactVoid(this.obtainRequest(), 4);
    }

    @Override // app.cast.framework.ReconnectionServiceRemote
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The intent is sent as a parcelable on code 3, and the method returns the strong binder
        // from the reply, which is null if the remote wrote none.
        ParcelHelper.writeParcelable(parcel, intent);
        parcel = this.transactForReply(parcel, 3);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }

    @Override // app.cast.framework.ReconnectionServiceRemote
    public final int onStartCommand(int n, int n2, Intent intent) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The request puts the intent before both ints, unlike the parameter order, and then
        // writes n followed by n2.
        ParcelHelper.writeParcelable(parcel, intent);
        parcel.writeInt(n);
        parcel.writeInt(n2);
        parcel = this.transactForReply(parcel, 2);
        // n2 is reused to hold the int that the reply returns; it is read before the parcel is
        // recycled.
        n2 = parcel.readInt();
        parcel.recycle();
        return n2;
    }

    @Override // app.cast.framework.ReconnectionServiceRemote
    public final void onCreate() {
        this.transactVoid(this.obtainRequest(), 1);
    }
}
