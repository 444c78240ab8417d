/*
 * Forwards a seek bar position to the seek coroutine, which is launched on the activity's
 * lifecycle scope.
 */
package com.lanlarix.whitelabel

import androidx.lifecycle.lifecycleScope
import app.whitelabel.SeekPositionCoroutine
import kotlinx.coroutines.launch

class SeekBarPositionChangedFunction(private val activity: WhiteLabelActivity): (Long) -> Unit {
    override fun invoke(progress: Long) {
        activity.lifecycleScope.launch { SeekPositionCoroutine(activity, progress).run() }
    }
}
