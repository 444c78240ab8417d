/*
 * Posts a child comment under the given parent ID, wrapping the success callback in
 * CommentDismissLambda before handing it to the view model.
 */
package routes

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class CommentSubmitAction(
    private val viewModel: ContentsViewModel
) : Function3<Long, String, () -> Unit, Unit> {
    override fun invoke(parentId: Long, comment: String, onSuccess: () -> Unit) {
        viewModel.postChildComment(parentId, comment, CommentDismissLambda(onSuccess))
    }
}
