/*
 * Stops the browser if there is one, then marks the state idle and refreshes the playlist UI
 * regardless.
 */
package app.whitelabel

import app.player.PlayerState
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that stops playback and refreshes UI.
 */
class StopClickedCoroutine(private val activity: WhiteLabelActivity) {
    fun run() {
        activity.getBrowser()?.stop()
        activity.playerStateFlow.value = PlayerState.STATE_IDLE
        activity.updatePlayListInfo()
    }
}
