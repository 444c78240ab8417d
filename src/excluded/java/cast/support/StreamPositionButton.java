/*
 * Ties a Cast button's enabled state to the session lifecycle and to the stream clock's position.
 * While a session is connected, the button listens for remote progress ticks. Each tick, connect
 * or session change reruns updateButtonState. The inherited remoteClient field links these calls
 * and must be unregistered as a listener before it is cleared.
 */
package cast.support;

import android.view.View;
import android.widget.ImageView;

import app.cast.framework.CastSession;
import app.cast.media.CastRemoteClient;
import app.cast.ui.AbstractCastButton;
import app.cast.ui.StreamClock;

/** Enables its button depending on the remote client's state and the stream clock's range. */
public final class StreamPositionButton extends AbstractCastButton
        implements CastRemoteClient.ProgressListener {
    public final View button;
    public final StreamClock clock;

    public StreamPositionButton(ImageView button, StreamClock clock) {
        this.button = button;
        this.clock = clock;
        button.setEnabled(false);
    }

    @Override
    public final void onTick(long progress) {
        updateButtonState();
    }

    @Override
    public final void onSessionConnecting() {
        updateButtonState();
    }

    @Override
    public final void onSessionEnding() {
        button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        CastRemoteClient remoteClient = this.remoteClient;
        if (remoteClient != null) {
            // Registers this button for progress callbacks, passing 1000L, and onTick then
            // rechecks the state on each callback.
            remoteClient.addProgressListener(this, 1000L);
        }
        updateButtonState();
    }

    @Override
    public final void onSessionEnded() {
        CastRemoteClient remoteClient = this.remoteClient;
        if (remoteClient != null) {
            // The listener is removed while the client reference still exists. The final
            // updateButtonState call then sees null and disables the button.
            remoteClient.removeProgressListener(this);
        }
        button.setEnabled(false);
        this.remoteClient = null;
        updateButtonState();
    }

    public final void updateButtonState() {
        CastRemoteClient remoteClient = this.remoteClient;
        if (remoteClient != null && remoteClient.isConnected()
                && !remoteClient.isLiveStream()) {
            // Without a seekable range the button is enabled outright. With one, the client must
            // have a stream position, and isWithinRange must return false for offset plus
            // position, for example 5000 plus 2000 giving 7000.
            if (!remoteClient.hasSeekableRange()) {
                button.setEnabled(true);
                return;
            }
            boolean enabled = false;
            if (remoteClient.hasStreamPosition()) {
                long streamPosition = clock.getStreamPositionResolved();
                if (!clock.isWithinRange(clock.getStreamOffset() + streamPosition)) {
                    enabled = true;
                }
            }
            button.setEnabled(enabled);
            return;
        }
        button.setEnabled(false);
    }
}
