package app.content.reader

import androidx.paging.PagingData
import app.channel.state.ContentState
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the content page's comments flow: emits the parent-comment pages of the content in
 * [state] (see [ParentCommentFlow]).
 */
class CommentsPagingFlowBlock(
    private val state: Flow<ContentState>,
    private val viewModel: ContentsViewModel
) : suspend (FlowCollector<PagingData<CommentDto>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<CommentDto>>) {
        ParentCommentFlow(viewModel, state).collect(collector)
    }
}
