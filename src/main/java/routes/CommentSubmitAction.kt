package routes

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

/**
 * Adapts a comment submission into a child-comment post on the shared contents view model.
 */
class CommentSubmitAction(
    private val viewModel: ContentsViewModel,
) : (Long, String, () -> Unit) -> Unit {
    override operator fun invoke(id: Long, comment: String, onSuccess: () -> Unit) {
        // onSuccess runs only through CommentPostCallback, never directly here.
        viewModel.postChildComment(id, comment, CommentPostCallback(onSuccess))
    }
}
