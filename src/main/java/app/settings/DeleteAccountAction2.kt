/*
 * Starts account deletion on click: it raises the loading flag, then passes ToggleDialogDismiss to
 * the view model to receive the result.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel

class DeleteAccountAction2(
  private val loading: MutableState<Boolean>,
  private val viewModel: ProfileViewModel,
  private val success: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    loading.value = true
    viewModel.launchDeleteAccount(ToggleDialogDismiss(loading, success))
  }
}
