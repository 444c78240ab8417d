package app.channel.repository

import yl.y0_2

internal interface ChannelRepository {

    /**
     * Both flows are keyed only by channel name.
     */
    fun mobileLinksFlow(channelName: String): y0_2

    fun channelFlow(channelName: String): y0_2

    suspend fun hasGoogleProducts(): Result<Boolean>
}
