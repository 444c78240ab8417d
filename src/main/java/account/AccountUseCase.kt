package account

import app.auth.AuthRepository
import app.channel.repository.ChannelRepository

/**
 * Holds the session and channel repositories; AppViewModel follows the channel per session with
 * them.
 */
class AccountUseCase(
    val authRepository: AuthRepository,
    val channelRepository: ChannelRepository
)
