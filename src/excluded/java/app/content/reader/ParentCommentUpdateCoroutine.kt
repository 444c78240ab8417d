package app.content.reader

import androidx.compose.runtime.MutableState
import app.ui.main.CommentAction
import b0.v3_2
import com.lanlarix.channel.data.dto.CommentDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class ParentCommentUpdateCoroutine(
    val pagingState: v3_2,
    val updateState: MutableState<CommentAction>,
    val commentId: Long,
    val onReply: (Long, String, () -> Unit) -> Unit,
    val dto: CommentDto,
    val scope: CoroutineScope,
    val timestamp: MutableState<Date>,
    val comments: MutableState<List<CommentDto>?>,
) {
    /**
     * Mirrors CommentListUpdateCoroutine, but replies to dto.id.
     */
    suspend operator fun invoke() {
        if (pagingState.c()) {
            pagingState.b()
        } else {
            updateState.value = CommentAction.NewChildComment(commentId) { inputText ->
                onReply(dto.id, inputText.value, ResetCommentTimestampAction(timestamp, comments))
                // Cleared right after onReply is called, without waiting for its callback.
                inputText.value = ""  // clear input
                scope.launch { ParentCommentRefreshCoroutine(pagingState)() }
            }
            pagingState.d()
        }
    }
}
