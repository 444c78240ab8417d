/*
 * Serves collection detail through CollectionFlow and collection contents through Paging, both
 * backed by the same ChannelApi.
 */
package app.channel.repository

import api.ChannelApi
import androidx.paging.Pager
import androidx.paging.PagingConfig

internal class CollectionRepositoryImpl(
    internal val service: ChannelApi
) : CollectionRepository {

    override fun collectionFlow(collectionId: Long, channelName: String) =
        CollectionFlow(this, channelName, collectionId).asFlow()

    /**
     * The factory builds a fresh ContentsPagingSource each time, as Pager needs after an
     * invalidation; pages hold 100 items.
     */
    override fun pagedContent(collectionId: Long) =
        Pager(
            PagingConfig(100),
            pagingSourceFactory = { ContentsPagingSource(service, collectionId) }
        ).flow
}
