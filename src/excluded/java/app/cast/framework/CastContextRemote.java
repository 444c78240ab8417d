/*
 * Binder interface for the remote cast context: it takes visibility callbacks from an
 * AppVisibilityTracker, reports a version and extras, hands out the session and discovery manager
 * remotes, and can be released. Only the four getters declare RemoteException.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import cast.support.AppVisibilityTracker;

public interface CastContextRemote
extends IInterface {
    public void setCallbacks(AppVisibilityTracker tracker);

    public int getVersion() throws RemoteException;

    public SessionManagerRemote getSessionManager() throws RemoteException;

    public DiscoveryManagerRemote getDiscoveryManager() throws RemoteException;

    public Bundle getExtras() throws RemoteException;

    public void release();
}
