/*
 * Posts a reply under parentCommentId as the remote step of a NetworkBoundResource. It sends the
 * text with the channel's unique name and returns the created comment.
 */
package app.channel.repository

import app.cast.media.NetworkBoundResource
import com.lanlarix.channel.data.dto.CommentPost

internal class PostChildCommentFetcher(
    private val repository: CommentsRepositoryImpl,
    private val contentId: Long,
    private val parentCommentId: Long,
    private val channelCode: String,
    private val text: String
) : NetworkBoundResource<CommentPost.Comment?>() {

    /**
     * runCatching turns any exception from the request into a failed Result instead of throwing
     * it.
     */
    override suspend fun fetchRemote(): Result<CommentPost.Comment?> =
        kotlin.runCatching {
            val response = repository.service.postReply(
                contentId,
                parentCommentId,
                body = CommentPost.Request(
                    channelIdentifier = CommentPost.ChannelIdentifier(uniqueName = channelCode),
                    comment = text
                )
            )
            response.data.comment
        }
}
