/*
 * A no-argument callback run after a submit: it empties the input text and reloads the paged
 * comments. It then launches a coroutine that hides the sheet and scrolls the list toward
 * maxScrollState.
 */
package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.material.ModalBottomSheetState
import com.lanlarix.channel.data.dto.CommentDto
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState

class ClearCommentInputAction(
    val inputText: MutableState<String>,
    val comments: LazyPagingItems<CommentDto>,
    val scope: CoroutineScope,
    val pagingState: ModalBottomSheetState,
    val listState: ScrollState,
    val maxScrollState: MutableState<Dp>,
) : () -> Unit {
    override fun invoke() {
        inputText.value = ""
        comments.refresh()
        // The launch returns at once, so the hide and the scroll finish after invoke has returned.
        scope.launch {
            ScrollToEndCoroutine(pagingState, listState, maxScrollState)()
        }
    }

}
