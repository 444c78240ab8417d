/*
 * Callback through which an implementer receives a PlaybackService instance.
 */
package app.playlist;

import com.lanlarix.whitelabel.lanlarix_player.session.PlaybackService;

public interface PlaybackServiceListener {
    void attachService(PlaybackService playbackService);
}
