package app.channel.repository

import api.ChannelApi
import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.HomeSectionDto
import com.lanlarix.channel.data.dto.RecentlyPlayedItemDto
import kotlinx.coroutines.flow.Flow
import resource.Resource

/**
 * The channel's home sections and the recently played items, each as Loading then Success or
 * Error (mapped by app.channel.state.HomeStateMapper and RecentlyPlayedSectionsFlow).
 */
class HomeRepositoryImpl(
    internal val service: ChannelApi
) {
    /**
     * Each call builds a new resource, so every collection fetches again.
     */
    fun homeFlow(channelName: String): Flow<Resource<List<HomeSectionDto>>> =
        object : NetworkBoundResource<List<HomeSectionDto>>() {
            override suspend fun fetchRemote() =
                runCatching { service.getHome(channelName).sections }
        }.asFlow()

    fun recentlyPlayedFlow(channelName: String): Flow<Resource<List<RecentlyPlayedItemDto>>> =
        object : NetworkBoundResource<List<RecentlyPlayedItemDto>>() {
            override suspend fun fetchRemote() =
                runCatching { service.getRecentlyPlayed(channelName).items }
        }.asFlow()
}
