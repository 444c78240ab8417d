/*
 * Binder interface for the session manager: it registers and unregisters cast-state and session
 * listeners, returns two RemoteObject handles, and switches sessions on or off. Only the two
 * getters declare RemoteException.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

public interface SessionManagerRemote
extends IInterface {
    public void addStateListener(CastStateListenerStub listener);

    public void removeStateListener(CastStateListenerStub listener);

    public void addSessionListener(SessionListener listener);

    public RemoteObject getSessionManagerBinder() throws RemoteException;

    public RemoteObject getSessionBinder() throws RemoteException;

    public void removeSessionListener(SessionListener listener);

    public void setSessionEnabled(boolean enabled);
}
