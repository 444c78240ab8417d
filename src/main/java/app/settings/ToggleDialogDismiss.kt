/*
 * Handles the deletion result: it clears loading on every call and sets success only on true.
 */
package app.settings

import androidx.compose.runtime.MutableState

class ToggleDialogDismiss(
  private val loading: MutableState<Boolean>,
  private val success: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    loading.value = false
    // A false result leaves success as it was, so an earlier true is not reset.
    if (result) {
      success.value = true
    }
  }
}
