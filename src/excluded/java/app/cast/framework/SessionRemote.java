/*
 * Binder interface for a single session: it queries the session id, application id, version, route
 * state and a callback binder, and checks whether the session is connected, suspended, muted,
 * resumed, bound or disconnecting. Each of those queries declares RemoteException. Its three
 * setters send volume and status ints and do not.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

public interface SessionRemote
extends IInterface {
    public void setRouteVolume(int volume);

    public int getVersionCode() throws RemoteException;

    public String getSessionId() throws RemoteException;

    public RemoteObject getCallbackBinder() throws RemoteException;

    public int getRouteState() throws RemoteException;

    public String getApplicationId() throws RemoteException;

    public boolean isConnected() throws RemoteException;

    public boolean isSuspended() throws RemoteException;

    public boolean isMuted() throws RemoteException;

    public boolean isResumed() throws RemoteException;

    public boolean isBound() throws RemoteException;

    public void setMaxVolume(int volume);

    public boolean isDisconnecting() throws RemoteException;

    public void setSessionStatus(int status);
}
