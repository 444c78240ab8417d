/*
 * Posts text as a parent comment through the view model, and passes onSuccess as its onDone,
 * wrapped in ActionCallback.
 */
package app.contents.ui

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AddCommentAction(private val viewModel: ContentsViewModel) : (String, () -> Unit) -> Unit {
  override fun invoke(comment: String, onSuccess: () -> Unit) {
    viewModel.postParentComment(comment = comment, onDone = ActionCallback(onSuccess))
  }
}
