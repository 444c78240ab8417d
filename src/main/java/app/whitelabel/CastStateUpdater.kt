/*
 * Pushes the stored integer into the activity's repeatModeFlow when update runs.
 */
package app.whitelabel

import com.lanlarix.whitelabel.WhiteLabelActivity

class CastStateUpdater(private val activity: WhiteLabelActivity, private val value: Int) {
    suspend fun update() {
        activity.repeatModeFlow.emit(value)
    }
}
