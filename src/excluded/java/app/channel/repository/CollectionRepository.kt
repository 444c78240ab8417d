package app.channel.repository

import com.lanlarix.channel.data.dto.ContentDto
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import yl.y0_2

internal interface CollectionRepository {

    /**
     * The implementation names this second parameter channelName and passes it as the channel.
     */
    fun collectionFlow(collectionId: Long, channelId: String): y0_2

    fun pagedContent(collectionId: Long): Flow<PagingData<ContentDto>>
}
