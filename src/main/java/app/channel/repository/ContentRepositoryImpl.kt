/*
 * Exposes content fetching as a Resource flow by creating one ContentFlowFetcher per call. The
 * fetcher takes channelCode before contentId.
 */
package app.channel.repository

import api.ChannelApi
import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.flow.Flow
import resource.Resource

internal class ContentRepositoryImpl(val service: ChannelApi) : ContentRepository {

    override fun getContentFlow(
        contentId: Long,
        channelCode: String
    ): Flow<Resource<ContentDto?>> =
        ContentFlowFetcher(this, channelCode, contentId).asFlow()
}
