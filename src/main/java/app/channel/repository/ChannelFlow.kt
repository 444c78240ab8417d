/*
 * Wraps the remote lookup of one channel by name so a NetworkBoundResource can serve it.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.localsource.entity.channel.Channel

internal class ChannelFlow(
    private val repository: ChannelRepositoryImpl,
    private val channelName: String
) : NetworkBoundResource<Channel>() {
    /**
     * A thrown call becomes a failed Result; only a success is converted by toChannel.
     */
    override suspend fun fetchRemote() =
        runCatching { repository.service.getChannel(channelName) }.map { it.toChannel() }
}
