/*
 * Requests comments for an ID through the view model's fetchAttachment call and passes the
 * resulting list to the caller through a forwarder.
 */
package routes

import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class CommentLoadAction(
    private val viewModel: ContentsViewModel,
) : (Long, (List<CommentDto>) -> Unit) -> Unit {
    override operator fun invoke(id: Long, onLoaded: (List<CommentDto>) -> Unit) {
        viewModel.fetchAttachment(id, CommentListForwarder(onLoaded))
    }
}
