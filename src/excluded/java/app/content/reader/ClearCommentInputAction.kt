package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import b0.v3_2
import com.lanlarix.channel.data.dto.CommentDto
import k2.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q.b3_2

/**
 * Passed as the completion callback after a comment is submitted.
 */
class ClearCommentInputAction(
    val inputText: MutableState<String>,
    val comments: LazyPagingItems<CommentDto>,
    val scope: CoroutineScope,
    val pagingState: v3_2,
    val listState: b3_2,
    val maxScrollState: MutableState<e_2>,
) : () -> Unit {
    override fun invoke() {
        inputText.value = ""
        // Skipped when either step of the chain is null.
        comments.c.d?.c()
        // Scrolling suspends, so it runs in the given scope rather than inside this non-suspending
        // callback.
        scope.launch {
            ScrollToEndCoroutine(pagingState, listState, maxScrollState)()
        }
    }

}
