/*
 * Posts a top-level comment exactly as CommentSubmitForwarder does; the article and audio layouts
 * get this one, the video layout the forwarder.
 */
package routes

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class CommentSubmitLambda(
    private val viewModel: ContentsViewModel
) : Function2<String, () -> Unit, Unit> {
    override fun invoke(comment: String, onSuccess: () -> Unit) {
        viewModel.postParentComment(comment, CommentSubmitCallbackAlt(onSuccess))
    }
}
