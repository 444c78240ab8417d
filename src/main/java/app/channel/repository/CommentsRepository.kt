/*
 * Declares comment access for one content item: top-level comments as a paged flow, replies of one
 * comment through callbacks, and posting of comments or replies as flows of Resource.
 */
package app.channel.repository

import com.lanlarix.channel.data.dto.CommentDto
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.lanlarix.channel.data.dto.CommentPost
import resource.Resource

/**
 * Comment reads are paged or callback-based, while posts return a Resource flow.
 */
interface CommentsRepository {

    fun getCommentsPager(contentId: Long): Flow<PagingData<CommentDto>>

    /**
     * Delivers the replies of commentId through onLoaded, or signals a failure through onError.
     */
    suspend fun getChildComments(
        contentId: Long,
        commentId: Long,
        onError: (() -> Unit)?,
        onLoaded: ((List<CommentDto>) -> Unit)?
    )

    fun postParentComment(
        contentId: Long,
        channelCode: String,
        text: String
    ): Flow<Resource<CommentPost.Comment?>>

    fun postChildComment(
        contentId: Long,
        channelCode: String,
        text: String,
        parentId: Long
    ): Flow<Resource<CommentPost.Comment?>>
}
