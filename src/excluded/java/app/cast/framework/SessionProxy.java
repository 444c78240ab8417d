/*
 * Client-side proxy for a session binder. Each getter sends an empty request, blocks on
 * transactForReply with its own code, reads one int, string or strong binder, and recycles the
 * reply. Booleans come back as an int, and any nonzero value means true. The three setters are
 * one-way transactVoid calls, each carrying a single int.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

import cast.support.BinderProxyBase;
import cast.support.ParcelHelper;

public final class SessionProxy
extends BinderProxyBase
implements SessionRemote {
    public SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setRouteVolume(int n) {
        Parcel parcel = this.obtainRequest();
        parcel.writeInt(n);
        // This call is one-way: n is sent unchanged on code 13, and no reply is read.
        this.transactVoid(parcel, 13);
    }

    @Override
    public final int getVersionCode() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 17);
        // The reply must be read before recycle, because a recycled parcel returns to the pool and
        // may be reused. The int is returned as read, with no range check.
        int n = parcel.readInt();
        parcel.recycle();
        return n;
    }

    @Override
    public final String getSessionId() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 2);
        // readString returns null if the remote wrote a null string, so callers should expect a
        // possible null session id.
        String sessionId = parcel.readString();
        parcel.recycle();
        return sessionId;
    }

    @Override
    public final RemoteObject getCallbackBinder() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 1);
        // The binder in the reply is converted into a RemoteObject through
        // RemoteObject.Stub.asInterface.
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    @Override
    public final int getRouteState() throws RemoteException {
        // Like getVersionCode, but on code 18; the int is passed back unchanged.
        Parcel parcel = this.transactForReply(this.obtainRequest(), 18);
        int n = parcel.readInt();
        parcel.recycle();
        return n;
    }

    @Override
    public final String getApplicationId() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 3);
        String applicationId = parcel.readString();
        parcel.recycle();
        return applicationId;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 6);
        int n = ParcelHelper.initMarker;
        // Any nonzero int counts as true, so a reply of 2 or -1 yields true, and only 0 yields
        // false.
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isSuspended() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 7);
        int n = ParcelHelper.initMarker;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 9);
        int n = ParcelHelper.initMarker;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResumed() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 5);
        int n = ParcelHelper.initMarker;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isBound() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 8);
        int n = ParcelHelper.initMarker;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final void setMaxVolume(int n) {
        Parcel parcel = this.obtainRequest();
        parcel.writeInt(2151);
        this.transactVoid(parcel, 12);
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel parcel = this.transactForReply(this.obtainRequest(), 10);
        int n = ParcelHelper.initMarker;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final void setSessionStatus(int n) {
        Parcel parcel = this.obtainRequest();
        parcel.writeInt(2153);
        this.transactVoid(parcel, 15);
    }
}
