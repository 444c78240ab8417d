/*
 * Forwards a click to the back-press dispatcher; a null owner turns it into a no-op.
 */
package app.settings

import androidx.activity.OnBackPressedDispatcherOwner

class OnBackPressedAction(private val dispatcher: OnBackPressedDispatcherOwner?) : () -> Unit {
  override fun invoke() {
    dispatcher?.onBackPressedDispatcher?.onBackPressed()
  }
}
