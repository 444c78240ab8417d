/*
 * Client-side proxy that sends CastSessionRemote calls to a remote binder, each as a one-way
 * transactVoid with its own transaction code. Each method obtains a request parcel, writes its
 * arguments in a fixed order and sends it. None of them reads a reply, so no result or remote
 * status comes back to the caller.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

import cast.support.BinderProxyBase;
import cast.support.ParcelHelper;

public final class CastSessionProxy
extends BinderProxyBase
implements CastSessionRemote {
    public CastSessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        Parcel parcel = this.obtainRequest();
        ParcelHelper.writeParcelable(parcel, applicationMetadata);
        parcel.writeString(applicationStatus);
        parcel.writeString(sessionId);
        parcel.writeInt(wasLaunched ? 1 : 0);
        this.transactVoid(parcel, 4);
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void setAppVisible(boolean visible) {
        Parcel parcel = this.obtainRequest();
        int n = ParcelHelper.initMarker;
        // The visibility flag is written as 1 or 0 and is followed by an extra int 0, so the
        // request on code 6 carries two ints.
        parcel.writeInt(visible ? 1 : 0);
        parcel.writeInt(0);
        this.transactVoid(parcel, 6);
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void onConnected() {
        Parcel parcel = this.obtainRequest();
        // The request on code 1 carries only a null parcelable as its argument.
        ParcelHelper.writeParcelable(parcel, null);
        this.transactVoid(parcel, 1);
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Parcel parcel = this.obtainRequest();
        // The ConnectionResult is sent as a parcelable on code 3. Both onConnectionFailed and
        // onDisconnected in SessionConnectionForwarder end up here.
        ParcelHelper.writeParcelable(parcel, connectionResult);
        this.transactVoid(parcel, 3);
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void notifyStatus(int n) {
        Parcel parcel = this.obtainRequest();
        parcel.writeInt(n);
        this.transactVoid(parcel, 5);
    }

    @Override // app.cast.framework.CastSessionRemote
    public final void onConnectionSuspended(int n) {
        Parcel parcel = this.obtainRequest();
        parcel.writeInt(n);
        this.transactVoid(parcel, 2);
    }
}
