/*
 * Toggles the comment sheet for writing a new top-level comment. A visible sheet is only hidden.
 * Otherwise a NewParentComment action is stored in updateState, and then the sheet is shown. The
 * action's callback hands the typed text to onSubmit, along with a ClearCommentInputAction that
 * clears, refreshes and scrolls whenever onSubmit calls it.
 */
package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import app.ui.main.CommentAction
import androidx.compose.material.ModalBottomSheetState
import com.lanlarix.channel.data.dto.CommentDto
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState

/**
 * When pagingState.c() is true it only calls pagingState.hide(); otherwise it installs a
 * new-parent-comment action.
 */
class CommentListUpdateCoroutine(
    val pagingState: ModalBottomSheetState,
    val updateState: MutableState<CommentAction>,
    val timestamp: Long,
    val onSubmit: (String, () -> Unit) -> Unit,
    val comments: LazyPagingItems<CommentDto>,
    val scope: CoroutineScope,
    val listState: ScrollState,
    val maxScrollState: MutableState<Dp>,
) {
    suspend operator fun invoke() {
        if (pagingState.isVisible) {
            pagingState.hide()
        } else {
            // This is assigned before show() suspends, so the action is already in updateState
            // when the sheet opens.
            updateState.value = CommentAction.NewParentComment(Color(timestamp.toULong())) { inputText ->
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
            pagingState.show()
        }
    }
}
