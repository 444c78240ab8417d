/*
 * Binder-facing interface whose five methods each build and return a remote object for the cast
 * framework. Because it extends IInterface, calls may cross processes, and every method declares
 * RemoteException for a failed transaction.
 */
package cast.support;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.CastOptions;
import java.util.HashMap;
import rb.ContextHolder;
import rb.ObjectWrapper;
import app.cast.framework.CastContextRemote;
import app.cast.framework.CastSessionRemote;
import app.cast.framework.CastStateListener;
import app.cast.framework.ReconnectionServiceRemote;
import app.cast.framework.SessionCallback;
import app.cast.framework.SessionRemote;
import wa.MediaPlayer;
import wa.MediaPlayerConfig;

/**
 * Binder interface that creates the cast framework's remote objects.
 */
public interface ICastSessionService extends IInterface {

    /**
     * Returns a CastContextRemote built from a context holder, options, a session listener and a
     * raw HashMap.
     */
    CastContextRemote newCastSession(ContextHolder contextHolder, CastOptions options,
                                                    CastSessionListener listener,
                                                    HashMap castSessionHashMap) throws RemoteException;
    ReconnectionServiceRemote newDiscoveryManager(ContextHolder contextHolder,
                                                  ObjectWrapper adQuery,
                                                  ObjectWrapper connectedQuery) throws RemoteException;
    SessionRemote newSessionRemote(String category, String id, SessionCallback sessionCallback) throws RemoteException;
    /**
     * Returns a CastSessionRemote, not a context, from options, a wrapped object and a state
     * listener.
     */
    CastSessionRemote newCastContext(CastOptions options, ObjectWrapper castContextRemote, CastStateListener listener) throws RemoteException;
    /**
     * Takes two separate int version values alongside the config.
     */
    MediaPlayer newMediaPlayer(ContextHolder contextHolder, MediaPlayerConfig config,
                                                 int serviceVersion, int version) throws RemoteException;
}
