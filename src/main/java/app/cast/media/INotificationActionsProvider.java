package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Provides the actions shown in the media notification.
 */
public interface INotificationActionsProvider extends IInterface {
  /**
   * Indices into the list returned by getActions, for the compact notification view.
   */
  int[] getCompactViewActionIndices() throws RemoteException;

  ArrayList getActions() throws RemoteException;
}
