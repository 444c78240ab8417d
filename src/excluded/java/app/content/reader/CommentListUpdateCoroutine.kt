package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.ui.main.CommentAction
import b0.v3_2
import com.lanlarix.channel.data.dto.CommentDto
import k2.e_2
import kotlinx.coroutines.CoroutineScope
import q.b3_2

/**
 * When pagingState.c() is true it only calls pagingState.b(); otherwise it installs a
 * new-parent-comment action.
 */
class CommentListUpdateCoroutine(
    val pagingState: v3_2,
    val updateState: MutableState<CommentAction>,
    val timestamp: Long,
    val onSubmit: (String, () -> Unit) -> Unit,
    val comments: LazyPagingItems<CommentDto>,
    val scope: CoroutineScope,
    val listState: b3_2,
    val maxScrollState: MutableState<e_2>,
) {
    suspend operator fun invoke() {
        if (pagingState.c()) {
            pagingState.b()
        } else {
            // The handler submits the typed text and passes ClearCommentInputAction as the
            // callback for onSubmit.
            updateState.value = CommentAction.NewParentComment(timestamp) { inputText ->
                onSubmit.invoke(
                    inputText.value,
                    ClearCommentInputAction(
                        inputText,
                        comments,
                        scope,
                        pagingState,
                        listState,
                        maxScrollState
                    )
                )
            }
            // Called only after updateState has been set.
            pagingState.d()
        }
    }
}
