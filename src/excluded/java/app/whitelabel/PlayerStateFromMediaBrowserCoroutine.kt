package app.whitelabel

import app.player.PlayerState
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that forwards the state from MediaBrowser to the local playerStateFlow.
 */
class PlayerStateFromMediaBrowserCoroutine(
    private val activity: WhiteLabelActivity,
    private val playerState: PlayerState
) {
    fun run() {
        // READY is refined from the controller into playing, buffering or paused.
        if (playerState == PlayerState.STATE_READY) {
            if (activity.getMediaController()?.r() == true) {
                activity.playerStateFlow.value = PlayerState.STATE_PLAYING
            } else if (activity.getMediaController()?.b() == true) {
                activity.playerStateFlow.value = PlayerState.STATE_BUFFERING
            } else {
                activity.playerStateFlow.value = PlayerState.STATE_PAUSE
            }
        }
        // This runs in every case, so the refined READY value is always overwritten by the raw
        // state before logging.
        activity.playerStateFlow.value = playerState
        activity.logPlaybackEvent()
    }
}
