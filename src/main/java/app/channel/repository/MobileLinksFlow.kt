/*
 * Supplies a NetworkBoundResource with a channel's mobile link list from ChannelApi; a thrown call
 * is returned as a failed Result.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.MobileLink

internal class MobileLinksFlow(
    private val repository: ChannelRepositoryImpl,
    private val channelName: String
) : NetworkBoundResource<List<MobileLink>>() {
    override suspend fun fetchRemote() =
        runCatching { repository.service.getMobileLinks(channelName).mobileLinks }
}
