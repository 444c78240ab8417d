/*
 * Implements comment access over CommentsApi. Reads call the service directly or through
 * CommentsPagingSource, while posts are handed to fetcher classes that reach the service through
 * this repository's public service property.
 */
package app.channel.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.CommentsApi
import com.lanlarix.channel.data.dto.CommentDto
import kotlinx.coroutines.flow.Flow
import com.lanlarix.channel.data.dto.CommentPost
import resource.Resource

internal class CommentsRepositoryImpl(val service: CommentsApi) :
    CommentsRepository {

    override fun getCommentsPager(contentId: Long): Flow<PagingData<CommentDto>> {
        // Each call builds a new Pager, and the factory builds a fresh source on every
        // invalidation.
        return Pager(
            pagingSourceFactory = { CommentsPagingSource(service, contentId) },
            config = PagingConfig(pageSize = 50)
        ).flow
    }

    override suspend fun getChildComments(
        contentId: Long,
        commentId: Long,
        onError: (() -> Unit)?,
        onLoaded: ((items: List<CommentDto>) -> Unit)?
    ) {
        // Without onLoaded there is nowhere to deliver replies, so no request is made.
        if (onLoaded == null) return
        try {
            // Makes one request for up to 100 replies from offset 0. An exception thrown inside
            // onLoaded is also caught and reported through onError.
            val response = service.getReplies(contentId, commentId,0, 100)
            onLoaded(response.comments)
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke()
        }
    }

    override fun postParentComment(
        contentId: Long,
        channelCode: String,
        text: String
    ): Flow<Resource<CommentPost.Comment?>> =
        PostParentCommentFetcher(this, contentId, channelCode, text).asFlow()

    override fun postChildComment(
        contentId: Long,
        channelCode: String,
        text: String,
        parentId: Long
    ): Flow<Resource<CommentPost.Comment?>> =
        PostChildCommentFetcher(this, contentId, parentId, channelCode, text).asFlow()
}
