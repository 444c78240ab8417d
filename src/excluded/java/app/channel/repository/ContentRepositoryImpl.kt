package app.channel.repository

import api.ChannelApi
import yl.y0_2

internal class ContentRepositoryImpl(val service: ChannelApi) : ContentRepository {

    override fun getContentFlow(
        contentId: Long,
        channelCode: String
    ): y0_2 =
        ContentFlowFetcher(this, channelCode, contentId).asFlow()
}
