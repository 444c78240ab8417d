/*
 * Posts a top-level comment on contentId as the remote step of a NetworkBoundResource. The request
 * carries the text, with the channel code as the unique name.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.CommentPost

internal class PostParentCommentFetcher(
    private val repository: CommentsRepositoryImpl,
    private val contentId: Long,
    private val channelCode: String,
    private val text: String
) : NetworkBoundResource<CommentPost.Comment?>() {

    override suspend fun fetchRemote(): Result<CommentPost.Comment?> =
        kotlin.runCatching {
            val response = repository.service.postComment(
                contentId,
                body = CommentPost.Request(
                    channelIdentifier = CommentPost.ChannelIdentifier(uniqueName = channelCode),
                    comment = text
                )
            )
            // The result is the comment nested in the response data, and it may be null.
            response.data.comment
        }
}
