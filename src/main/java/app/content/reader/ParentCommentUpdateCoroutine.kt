/*
 * Toggles the sheet for replying to one comment. A visible sheet is only hidden. Otherwise a
 * NewChildComment action is stored and the sheet is shown. On submit, the action sends dto.id and
 * the text to onReply with a ResetCommentTimestampAction, then clears the input and launches a
 * hide.
 */
package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.main.CommentAction
import androidx.compose.material.ModalBottomSheetState
import com.lanlarix.channel.data.dto.CommentDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class ParentCommentUpdateCoroutine(
    val pagingState: ModalBottomSheetState,
    val updateState: MutableState<CommentAction>,
    val commentId: Long,
    val onReply: (Long, String, () -> Unit) -> Unit,
    val dto: CommentDto,
    val scope: CoroutineScope,
    val timestamp: MutableState<Date>,
    val comments: MutableState<List<CommentDto>?>,
) {
    suspend operator fun invoke() {
        if (pagingState.isVisible) {
            pagingState.hide()
        } else {
            updateState.value = CommentAction.NewChildComment(Color(commentId.toULong())) { inputText ->
                onReply(dto.id, inputText.value, ResetCommentTimestampAction(timestamp, comments))
                // This runs as soon as onReply returns, whether or not onReply has called its
                // callback yet.
                inputText.value = ""  // clear input
                scope.launch { ParentCommentRefreshCoroutine(pagingState)() }
            }
            pagingState.show()
        }
    }
}
