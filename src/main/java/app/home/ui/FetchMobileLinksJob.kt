/*
 * Collects the mobile links flow for the view model's channel name and pushes each emitted state
 * into mobileLinksState through a MobileLinksStateMapper.
 */
package app.home.ui

import app.channel.state.MobileLinksStateMapper
import com.lanlarix.whitelabel.ui.home.MoreViewModel

class FetchMobileLinksJob(private val viewModel: MoreViewModel) {
        suspend operator fun invoke() {
                val name = viewModel.channelName
                // Collect suspends for as long as the flow stays active, so invoke does not return
                // until then.
                viewModel.channelRepository.mobileLinksFlow(name).collect { state ->
                        MobileLinksStateMapper<Any?>(viewModel.mobileLinksState).emit(state)
                }
        }
}
