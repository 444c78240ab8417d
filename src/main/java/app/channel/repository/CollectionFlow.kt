/*
 * Fetches one collection's detail for a NetworkBoundResource, keeping only the response's
 * collection field.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.CollectionDetailDto

internal class CollectionFlow(
    private val repository: CollectionRepositoryImpl,
    private val channelName: String,
    private val collectionId: Long
) : NetworkBoundResource<CollectionDetailDto>() {

    /**
     * Exceptions from the request are captured as a failed Result, so map runs only on success.
     */
    override suspend fun fetchRemote() = runCatching {
        repository.service.getCollection(channelName, collectionId, null, 100)
    }.map { it.collection }
}
