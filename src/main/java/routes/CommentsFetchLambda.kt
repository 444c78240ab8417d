/*
 * Given an id, calls the view model's fetchAttachment and relays the comment list it receives to
 * onSuccess through CommentsLoadedLambda.
 */
package routes

import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class CommentsFetchLambda(
    private val viewModel: ContentsViewModel
) : Function2<Long, (List<CommentDto>) -> Unit, Unit> {
    override fun invoke(id: Long, onSuccess: (List<CommentDto>) -> Unit) {
        viewModel.fetchAttachment(id, CommentsLoadedLambda(onSuccess))
    }
}
