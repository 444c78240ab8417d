/*
 * Sends a reply under a parent comment id through the view model.
 */
package routes

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

/**
 * Reply submission handler.
 * Forwards to [ContentsViewModel.postChildComment] with a callback.
 */
class CommentReplyLambda(
    private val viewModel: ContentsViewModel
) : Function3<Long, String, () -> Unit, Unit> {

    /**
     * onSuccess is wrapped in CommentClickLambda, which drops the Comment it is handed and just
     * runs onSuccess.
     */
    override fun invoke(parentId: Long, comment: String, onSuccess: () -> Unit) {
        viewModel.postChildComment(
            parentId,
            comment,
            CommentClickLambda(onSuccess)
        )
    }
}
