/*
 * Supplies the remote step for NetworkBoundResource: a single getContent call. Any error it throws
 * becomes a failed Result, and the content it returns may be null.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.ContentDto

internal class ContentFlowFetcher(
    private val repository: ContentRepositoryImpl,
    private val channelCode: String,
    private val contentId: Long
) : NetworkBoundResource<ContentDto?>() {

    override suspend fun fetchRemote(): Result<ContentDto?> =
        kotlin.runCatching {
            repository.service.getContent(channelCode, contentId).content
        }
}
