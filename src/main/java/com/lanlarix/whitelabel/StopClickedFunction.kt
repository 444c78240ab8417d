/*
 * Runs the stop coroutine on the activity's lifecycle scope when stop is clicked, returning before
 * that coroutine finishes.
 */
package com.lanlarix.whitelabel

import androidx.lifecycle.lifecycleScope
import app.whitelabel.StopClickedCoroutine
import kotlinx.coroutines.launch

class StopClickedFunction(private val activity: WhiteLabelActivity): () -> Unit {
    override fun invoke() {
        // wrap stop action in CoroutineScope
        activity.lifecycleScope.launch { StopClickedCoroutine(activity).run() }
    }
}
