/*
 * Implements ChannelRepository by creating a new NetworkBoundResource per call and returning its
 * asFlow(); those resources call ChannelApi through the internal service.
 */
package app.channel.repository

import api.ChannelApi
import app.channel.ChannelConfig
import com.lanlarix.localsource.dao.channel.ChannelDao
import com.lanlarix.localsource.dao.channel.NavigationDao

internal class ChannelRepositoryImpl(
    private val channelDao: ChannelDao, private val navigationDao: NavigationDao,
    internal val service: ChannelApi
) : ChannelRepository {

    override fun mobileLinksFlow(channelName: String) =
        MobileLinksFlow(this, channelName).asFlow()

    override fun channelFlow(channelName: String) =
        ChannelFlow(this, channelName).asFlow()

    /**
     * Uses the channel from ChannelConfig, not a parameter; any exception becomes a failed Result,
     * and true means at least one product came back.
     */
    override suspend fun hasGoogleProducts() = runCatching {
        service.getBundles(ChannelConfig.requireInstance().channelName, "google", -1, 10).products.isNotEmpty()
    }
}
