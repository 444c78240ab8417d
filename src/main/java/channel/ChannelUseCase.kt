package channel

import app.channel.repository.ChannelRepository

/**
 * Holds the channel repository for MoreViewModel.
 */
class ChannelUseCase(
    val channelRepository: ChannelRepository
)
