/*
 * Passes client connection events on to the session's CastSessionRemote and does nothing when the
 * session has no remote. A RemoteException from the remote is logged with the event name and not
 * rethrown, so the caller of these callbacks never sees it. onConnected flushes the session's
 * media client first, if there is one. Disconnects reach the remote as connection failures.
 */
package app.cast.framework;

import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import app.cast.internal.CastConnectionCallbacks;

/**
 * A class for forwarding connection events to the session's remote.
 */
public final class SessionConnectionForwarder extends CastConnectionCallbacks {
    public final CastSession session;

    public SessionConnectionForwarder(CastSession session) {
        this.session = session;
    }

    @Override
    public final void onConnected() {
        if (session.remote != null) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // The media client is flushed before the remote is told of the connection; a
                // session without a media client goes straight to the notification.
                if (session.mediaClient != null) {
                    session.mediaClient.flushPending();
                }
                session.remote.onConnected();
            } catch (RemoteException e) {
                CastSession.logger.error(e, "Unable to call %s on %s.", "onConnected", CastSessionRemote.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int reason) {
        // remote is read once into a local, so the null check and the call use the same object
        // even if session.remote is reassigned in between.
        CastSessionRemote remote = session.remote;
        if (remote != null) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // The int reason is wrapped in a ConnectionResult, which CastSessionProxy sends as
                // a parcelable on code 3.
                remote.onConnectionFailed(new ConnectionResult(reason));
            } catch (RemoteException e) {
                CastSession.logger.error(e, "Unable to call %s on %s.", "onConnectionFailed", CastSessionRemote.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int reason) {
        CastSessionRemote remote = session.remote;
        if (remote != null) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // The suspend reason is passed on unchanged as an int.
                remote.onConnectionSuspended(reason);
            } catch (RemoteException e) {
                CastSession.logger.error(e, "Unable to call %s on %s.", "onConnectionSuspended", CastSessionRemote.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onDisconnected(int reason) {
        CastSessionRemote remote = session.remote;
        if (remote != null) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // A disconnect is reported through the same remote call, with the same
                // ConnectionResult wrapping, as onConnectionFailed; only the method name in the
                // log message differs.
                remote.onConnectionFailed(new ConnectionResult(reason));
            } catch (RemoteException e) {
                CastSession.logger.error(e, "Unable to call %s on %s.", "onDisconnected", CastSessionRemote.class.getSimpleName());
            }
        }
    }
}
