package app.whitelabel

import androidx.mediarouter.app.MediaRouteButton
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that publishes the MediaRouteButton into the StateFlow.
 */
class UpdateCastButtonCoroutine(private val activity: WhiteLabelActivity, private val button: MediaRouteButton) {
    fun run() {
        // The flow keeps only the latest button, and each call replaces the previous one.
        activity.mediaRouteButtonFlow.value = button
    }
}
