/*
 * Binder interface mirroring a service's lifecycle: create, bind, rebind and start command. Only
 * onBind and onStartCommand declare RemoteException.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionServiceRemote
extends IInterface {
    public void onRebind();

    public IBinder onBind(Intent intent) throws RemoteException;

    public int onStartCommand(int flags, int startId, Intent intent) throws RemoteException;

    public void onCreate();
}
