package coil.request

import android.os.Looper
import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import coil.request.p_2

class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    var isRestart: Boolean = false

    /** The disposable handed out for the current request. */
    var s: p_2? = null

    /** Pending job, cancelled when a new disposable is created. */
    var B: Job? = null

    /** The delegate of the request currently attached to the view. */
    var C: ViewTargetRequestDelegate? = null

    /**
     * Returns the disposable for [job]. When restarting on the main thread the current one is
     * reused; otherwise the pending job is cancelled and a new disposable is created.
     */
    @Synchronized
    fun a(job: Deferred<ImageResult>): p_2 {
        val currentJob = s
        // Reuse happens only on the main thread and once per attach: isRestart is set by
        // onViewAttachedToWindow and cleared here.
        if (currentJob != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            // The view was re-attached: keep the current disposable and
            // swap in the new job without cancelling the request.
            isRestart = false
            currentJob.job = job
            return currentJob
        } else {
            // Cancel the pending job and assign a new disposable.
            B?.cancel()
            B = null
            // Every other call hands out a fresh holder and records it as current.
            return p_2(job).also { s = it }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Nothing to restart when no delegate is attached.
        val delegate = C ?: return
        isRestart = true
        delegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        C?.dispose()
    }
}
