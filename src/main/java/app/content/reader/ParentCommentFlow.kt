/*
 * Turns a stream of content states into a stream of paged comment lists. Collection watches the
 * state flow with collectLatest. For each state, ParentCommentCollector either forwards the
 * content's comment pager or emits an empty page set, and a newer state cancels the previous
 * pager, so only the latest content's comments flow on.
 */
package app.content.reader

import androidx.paging.PagingData
import app.channel.state.ContentState
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class ParentCommentFlow(
    private val viewModel: ContentsViewModel,
    private val state: Flow<ContentState>
) : Flow<PagingData<CommentDto>> {
    class ParentCommentCollector(
        private val viewModel: ContentsViewModel,
        private val collector: FlowCollector<PagingData<CommentDto>>
    ) : FlowCollector<ContentState> {
        override suspend fun emit(value: ContentState) {
            // A state with null content emits nothing; it only ends the earlier pager collection.
            value.content?.let { con ->
                if (con.hasCommentsEnabled == true) {
                    val pagerFlow = viewModel.commentRepository.getCommentsPager(con.id)
                    // This adapter passes each pager value on to the outer flow's downstream
                    // collector.
                    val collector = object : FlowCollector<PagingData<CommentDto>> {
                        override suspend fun emit(value: PagingData<CommentDto>) {
                            this@ParentCommentCollector.collector.emit(value)
                        }
                    }
                    // collect suspends while the pager flow runs; it is cancelled when a later
                    // ContentState value arrives.
                    pagerFlow.collect(collector)
                } else {
                    // Comments are disabled for this content: show an empty list
                    this@ParentCommentCollector.collector.emit(PagingData.empty())
                }
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<PagingData<CommentDto>>) {
        val parentCollector = ParentCommentCollector(viewModel, collector)
        // Each call builds its own collector, so every subscriber requests its own pager from the
        // repository.
        state.collectLatest { parentCollector.emit(it) }
    }
}
