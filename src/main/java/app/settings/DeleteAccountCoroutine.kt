/*
 * Runs account deletion in a coroutine and reports a Boolean: the repository's answer, or false
 * when it throws.
 */
package app.settings

import com.lanlarix.whitelabel.ui.settings.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteAccountCoroutine(
  private val viewModel: ProfileViewModel,
  private val onResult: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      onResult(viewModel.authRepository.deleteAccount())
    } catch (e: Exception) {
      // A thrown Exception is printed and reported as false instead of propagating out of the
      // coroutine.
      e.printStackTrace()
      onResult(false)
    }
  }
}
