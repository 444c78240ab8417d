/*
 * Declares collection access: a Resource flow with one collection's detail and a Paging flow of
 * that collection's contents.
 */
package app.channel.repository

import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface CollectionRepository {

    fun collectionFlow(collectionId: Long, channelId: String): Flow<Resource<CollectionDetailDto>>

    fun pagedContent(collectionId: Long): Flow<PagingData<ContentDto>>
}
