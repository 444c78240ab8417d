/*
 * Binder interface whose one call returns an ObjectWrapper and may throw RemoteException.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface IImagePicker extends IInterface {
    ObjectWrapper getImageWrapper() throws RemoteException;
}
