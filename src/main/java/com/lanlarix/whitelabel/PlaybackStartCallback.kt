package com.lanlarix.whitelabel

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Player event callback that launches PlaybackRefreshCoroutine in the activity's lifecycle scope, so
 * it stops with the activity.
 */
class PlaybackStartCallback(private val activity: WhiteLabelActivity): () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { PlaybackRefreshCoroutine(activity)() }

    }
}
