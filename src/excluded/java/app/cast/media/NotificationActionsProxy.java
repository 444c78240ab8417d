/*
 * Client-side calls for notification actions. Each method obtains a request parcel, transacts it
 * under its own code (4 for the compact-view indices, 3 for the action list), reads the typed
 * reply and recycles the reply parcel before returning.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.cast.framework.media.NotificationAction;

import java.util.ArrayList;

import cast.support.BaseProxy;

/**
 * Client-side proxy for the remote notification actions provider.
 */
public final class NotificationActionsProxy extends BaseProxy implements INotificationActionsProvider {
    public NotificationActionsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

  @Override
  public final int[] getCompactViewActionIndices() throws android.os.RemoteException {
        Parcel data = this.obtainData();
        // The reply is recycled only after the array has been copied out of it, so the returned
        // array stays valid.
        Parcel reply = transact(data, 4);
        int[] createIntArray = reply.createIntArray();
        reply.recycle();
        return createIntArray;
    }

  @Override
  public final ArrayList getActions() throws android.os.RemoteException {
        Parcel data = this.obtainData();
        Parcel reply = transact(data, 3);
        ArrayList createTypedArrayList = reply.createTypedArrayList(NotificationAction.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
