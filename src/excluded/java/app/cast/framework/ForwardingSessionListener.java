/*
 * Relays each CastApi listener event to every listener registered on the session. On application
 * disconnect it first clears the session state and ends the session, and only then relays the
 * event.
 */
package app.cast.framework;

import app.cast.internal.CastApi;

import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;

/**
 * A class for forwarding session events to the session's listeners.
 */
public final class ForwardingSessionListener extends CastApi.Listener {

    public final CastSession session;

    public ForwardingSessionListener(CastSession session) {
        this.session = session;
    }

    @Override
    public final void onActiveInputStateChanged(int reason) {
        // The loop iterates a new HashSet copy of session.listeners, so a listener that registers
        // or unregisters during its callback does not disturb the loop. Because the copy is a set,
        // an object listed twice is called only once.
        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onActiveInputStateChanged(reason);
        }
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        // State is cleared and the session is ended before any listener hears of the disconnect,
        // so listeners see a session that has already ended.
        CastSession.clearSessionState(session, i);
        session.endSession(i);

        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onApplicationDisconnected(i);
        }
    }

    @Override
    public final void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onApplicationMetadataChanged(applicationMetadata);
        }
    }

    @Override
    public final void onApplicationStatusChanged() {
        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onApplicationStatusChanged();
        }
    }

    @Override
    public final void onStandbyStateChanged(int errorCode) {
        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onStandbyStateChanged(errorCode);
        }
    }

    @Override
    public final void onVolumeChanged() {
        for (CastApi.Listener listener : new HashSet<>(session.listeners)) {
            listener.onVolumeChanged();
        }
    }
}
