/*
 * Handles a media route button by running the cast button update coroutine on the activity's
 * lifecycle scope.
 */
package com.lanlarix.whitelabel

import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import app.whitelabel.UpdateCastButtonCoroutine
import kotlinx.coroutines.launch

class CastMediaRouteButtonUpdateFunction(private val activity: WhiteLabelActivity) : (MediaRouteButton) -> Unit {
    override fun invoke(mediaRouteButton: MediaRouteButton) {
        // lifecycleScope cancels this work when the activity is destroyed.
        activity.lifecycleScope.launch { UpdateCastButtonCoroutine(activity, mediaRouteButton).run() }
    }
}
