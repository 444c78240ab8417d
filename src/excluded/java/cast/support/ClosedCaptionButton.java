/*
 * Keeps a Cast caption button's enabled state and accessibility description in step with the
 * session and the current media. The AbstractCastButton session callbacks either disable the view
 * outright or call updateButtonState, which inspects the remote client's media tracks. The
 * inherited remoteClient field is the shared state: super.onSessionConnected sets it and
 * onSessionEnded clears it.
 */
package cast.support;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.cast.framework.CastSession;
import app.cast.media.CastRemoteClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.R;

import java.util.List;

import app.cast.ui.AbstractCastButton;

public final class ClosedCaptionButton extends AbstractCastButton {
    public final View view;
    public final String captionsLabel;
    public final String unavailableLabel;

    public ClosedCaptionButton(Activity activity, ImageView view) {
        this.view = view;
        captionsLabel = activity.getString(R.string.cast_closed_captions);
        unavailableLabel = activity.getString(R.string.cast_closed_captions_unavailable);
        // The button stays disabled until a session connects and the media qualifies.
        view.setEnabled(false);
    }

    @Override
    public final void onSessionConnecting() {
        updateButtonState();
    }

    @Override
    public final void onSessionEnding() {
        view.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        // This enable is provisional, because updateButtonState may disable the view again at
        // once.
        view.setEnabled(true);
        updateButtonState();
    }

    @Override
    public final void onSessionEnded() {
        view.setEnabled(false);
        // With remoteClient null, any later updateButtonState call takes the disabled fallback at
        // the end.
        remoteClient = null;
    }

    public final void updateButtonState() {
        CastRemoteClient remoteClient = this.remoteClient;
        if (remoteClient != null && remoteClient.isConnected()) {
            MediaInfo info = remoteClient.getMediaInfo();
            if (info != null) {
                List<MediaTrack> tracks = (List<MediaTrack>) info.F;
                if (tracks != null && !tracks.isEmpty()) {
                    // The scan stops at the first track whose B is 1 or at the second whose B is
                    // 2. For B values 2, 2, the second match raises audioTrackCount to 2 and ends
                    // the loop, while a lone 2 leaves it at 1 with nothing selectable.
                    int audioTrackCount = 0;
                    boolean hasSelectableTrack = false;
                    for (MediaTrack track : tracks) {
                        if (track.B == 2) { // audio track
                            if (++audioTrackCount > 1) {
                                hasSelectableTrack = true;
                                break;
                            }
                        } else if (track.B == 1) { // text track
                            hasSelectableTrack = true;
                            break;
                        }
                    }
                    if (!hasSelectableTrack) {
                        view.setEnabled(false);
                        view.setContentDescription(unavailableLabel);
                        return;
                    }
                    // Even with selectable tracks, a live stream falls through to the disabled
                    // fallback below.
                    if (!remoteClient.isLiveStream()) {
                        view.setEnabled(true);
                        view.setContentDescription(captionsLabel);
                        return;
                    }
                }
            }
        }
        // Reached with no connected client, no media info, a null or empty track list, or a live
        // stream.
        view.setEnabled(false);
        view.setContentDescription(unavailableLabel);
    }
}
