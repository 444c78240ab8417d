package l8

import coil.request.ViewTargetRequestManager
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that tears down the request currently attached to the view. */
class q_2(val manager: ViewTargetRequestManager) {

    suspend fun invoke(scope: CoroutineScope) {
        // Cancel any ongoing work.
        manager.C?.dispose()
        // Clearing the reference stops a later attach from restarting the disposed delegate.
        manager.C = null
        return
    }
}
