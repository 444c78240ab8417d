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
            if (activity.getBrowser()?.isPlaying == true) {
                activity.playerStateFlow.value = PlayerState.STATE_PLAYING
            } else if (activity.getBrowser()?.isLoading == true) {
                activity.playerStateFlow.value = PlayerState.STATE_BUFFERING
            } else {
                activity.playerStateFlow.value = PlayerState.STATE_PAUSE
            }
        } else {
            // Every other state is published as it is.
            activity.playerStateFlow.value = playerState
        }
        activity.reportPlaybackEvent()
    }
}
