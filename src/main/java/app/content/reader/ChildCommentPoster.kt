/*
 * Posts a reply under a parent comment and reports the outcome through optional callbacks.
 * postChildComment collects the repository's result flow with a PostCommentCollector, which maps
 * each emitted Resource to a callback, and the caller stays suspended until that flow completes.
 */
package app.content.reader

import app.channel.ChannelConfig
import com.lanlarix.channel.data.dto.CommentPost
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ChildCommentPoster {
    class PostCommentCollector(
        private val onSuccess: ((posted: CommentPost.Comment) -> Unit)?,
        private val onFailure: (() -> Unit)?
    ) :
        FlowCollector<Resource<CommentPost.Comment?>> {
        override suspend fun emit(value: Resource<CommentPost.Comment?>) {
            // A Success with null data calls nothing, and any Resource that is neither Success nor
            // Error is ignored.
            if (value is Resource.Success) {
                value.data?.let { onSuccess?.invoke(it) }
            } else
                if (value is Resource.Error) {
                    onFailure?.invoke()
                }
        }
    }

    suspend fun postChildComment(
        viewModel: ContentsViewModel,
        parentCommentId: Long,
        comment: String,
        onSuccess: ((posted: CommentPost.Comment) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        viewModel.commentRepository.postChildComment(
            viewModel.contentIdState.value?.toLong() ?: 0L,
            ChannelConfig.requireInstance().channelName,
            comment,
            parentCommentId
        ).collect(PostCommentCollector(onSuccess, onFailure))
    }
}
