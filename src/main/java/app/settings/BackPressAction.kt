/*
 * Sends a back press to the owner's dispatcher; with a null owner the call does nothing.
 */
package app.settings

import androidx.activity.OnBackPressedDispatcherOwner

class BackPressAction(val owner: OnBackPressedDispatcherOwner?) : Function0<Unit> {
    override fun invoke() {
        val dispatcherOwner = this.owner
        if (dispatcherOwner != null) {
            dispatcherOwner.onBackPressedDispatcher?.onBackPressed()
        }

    }
}
