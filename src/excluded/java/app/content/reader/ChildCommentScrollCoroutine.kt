package app.content.reader

import androidx.compose.runtime.MutableState
import q.b3_2
import r.c

/**
 * Scrolls the list by the distance from its current position to the index held in targetIndex.
 */
class ChildCommentScrollCoroutine(
    val listState: b3_2,
    val targetIndex: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // Relative step: target index minus the current value, so a target already reached gives
        // zero.
        listState.c(targetIndex.value - listState.h())
    }
}
