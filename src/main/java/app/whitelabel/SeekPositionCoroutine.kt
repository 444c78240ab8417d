package app.whitelabel

import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that seeks the active MediaController to a position.
 */
class SeekPositionCoroutine(private val activity: WhiteLabelActivity, private val positionMs: Long) {
    fun run() {
        // Does nothing when no controller is attached.
        activity.getBrowser()?.seekTo(positionMs)
    }
}
