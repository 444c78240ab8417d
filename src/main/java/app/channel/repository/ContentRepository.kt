package app.channel.repository

import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface ContentRepository {

    /**
     * Emits the result of one content fetch wrapped as a Resource.
     */
    fun getContentFlow(
        contentId: Long,
        channelCode: String
    ): Flow<Resource<ContentDto?>>
}
