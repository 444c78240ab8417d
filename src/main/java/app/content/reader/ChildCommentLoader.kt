package app.content.reader

import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class ChildCommentLoader {
    suspend fun loadChildComments(
        viewModel: ContentsViewModel,
        parentId: Long,
        onFailure: () -> Unit,
        onComments: (List<CommentDto>) -> Unit
    ) {
        // Throws NullPointerException if contentState or its content is null, so call only after
        // the content has loaded.
        viewModel.commentRepository.getChildComments(
            viewModel.contentState.value!!.content!!.id,
            parentId,
            onFailure,
            onComments
        )
    }
}
