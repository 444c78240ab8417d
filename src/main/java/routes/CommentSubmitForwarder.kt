/*
 * Posts a top-level comment through the view model, wrapping onSuccess in CommentSubmitCallbackAlt
 * for the view model to invoke.
 */
package routes

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class CommentSubmitForwarder(
    private val viewModel: ContentsViewModel
) : Function2<String, () -> Unit, Unit> {
    override fun invoke(comment: String, onSuccess: () -> Unit) {
        viewModel.postParentComment(comment, CommentSubmitCallbackAlt(onSuccess))
    }
}
