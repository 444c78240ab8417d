/*
 * Binder interface that carries session events: application connection with metadata, status and
 * session id; app visibility; connection success, failure and suspension; and an int status. None
 * of its methods declares RemoteException.
 */
package app.cast.framework;

import android.os.IInterface;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSessionRemote
extends IInterface {
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched);

    public void setAppVisible(boolean visible);

    public void onConnected();

    public void onConnectionFailed(ConnectionResult connectionResult);

    public void notifyStatus(int status);

    public void onConnectionSuspended(int reason);
}
