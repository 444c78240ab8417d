/*
 * Binder interface for the discovery manager; its only method fetches its callbacks as a
 * RemoteObject.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.RemoteObject;

public interface DiscoveryManagerRemote
extends IInterface {
    public RemoteObject getDiscoveryCallbacks() throws RemoteException;
}
