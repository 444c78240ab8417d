package app.channel.repository

import yl.y0_2

interface ContentRepository {

    /**
     * Emits the result of one content fetch wrapped as y0_2.
     */
    fun getContentFlow(
        contentId: Long,
        channelCode: String
    ): y0_2
}
