package app.whitelabel

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.playlist.PlaylistBuilder
import app.player.PlayerState
import com.lanlarix.whitelabel.WhiteLabelActivity
import kotlinx.coroutines.launch

/**
 * The activity's updatePlayerStateFromYouTubePlayer: refreshes the current item and playback UI,
 * then publishes the new player state.
 */
class PlayerStateUpdateFunction(private val activity: WhiteLabelActivity) : (PlayerState) -> Unit {
    override fun invoke(p0: PlayerState) {
        Log.d("SPPlayer", "updatePlayerStateFromYouTubePlayer() called")
        with(activity) {
            // -1 means no current item; in that case only the shared refresh below runs.
            if (getCurrentIndex() != -1) {
                // Setting null first makes the state holder see a change even when the same item
                // is stored again.
                currentMediaItemState.value = null
                currentMediaItemState.value = PlaylistBuilder.mediaItems[getCurrentIndex()]
                updatePlaybackPositionFromMediaBrowser()
            }
            updatePlaybackPositionFromMediaBrowser()
            // STATE_END skips to the next track once, whatever the index.
            if (p0 == PlayerState.STATE_END) {
                playNextTrack()
            }
            // The state is published and logged only after the UI refresh and any skip have run.
            lifecycleScope.launch {
                playerStateFlow.value = p0
                reportPlaybackEvent()
            }
        }
    }
}
