/*
 * Loads the current user through the repository inside a coroutine. On success, FetchUserCallback
 * stores the user's name for the active channel on the view model and then forwards the user.
 * Failures that the repository reports, and exceptions it throws, both end in onFailure.
 */
package app.settings

import app.channel.ChannelConfig
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class FetchUserCoroutine(
  private val viewModel: ProfileViewModel,
  private val onFailure: () -> Unit,
  private val onSuccess: (User) -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      viewModel.authRepository.fetchUser(onFailure, FetchUserCallback(viewModel, onSuccess))
    } catch (e: Exception) {
      onFailure()
      e.printStackTrace()
    }
  }
}

class FetchUserCallback(
  private val viewModel: ProfileViewModel,
  private val onSuccess: (User) -> Unit
) : (User) -> Unit {
  override fun invoke(user: User) {
    // If the map has no entry for the current channel name, the lookup yields null and username is
    // set to an empty string.
    val channelUsername = user.usernamesByChannelUniqueName[ChannelConfig.requireInstance().channelName]
    viewModel.username = channelUsername ?: ""
    // The username is set first, so onSuccess already sees the updated value.
    onSuccess(user)
  }
}
