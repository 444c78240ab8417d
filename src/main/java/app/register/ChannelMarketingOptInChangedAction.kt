/*
 * Forwards the channel-marketing opt-in value captured at construction into the view model's
 * channelMarketingOptIn flow each time it is invoked.
 */
package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onChannelMarketingOptInChanged.
class ChannelMarketingOptInChangedAction(
    private val viewModel: RegisterViewModel,
    private val optIn: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.channelMarketingOptIn.emit(
            optIn
        )
    }
}
