/*
 * Declares channel data access: Resource flows for one channel's mobile links and details, plus a
 * suspend Boolean check returned as a Result.
 */
package app.channel.repository

import com.lanlarix.channel.data.dto.MobileLink
import com.lanlarix.localsource.entity.channel.Channel
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface ChannelRepository {

    fun mobileLinksFlow(channelName: String): Flow<Resource<List<MobileLink>>>

    fun channelFlow(channelName: String): Flow<Resource<Channel>>

    suspend fun hasGoogleProducts(): Result<Boolean>
}
