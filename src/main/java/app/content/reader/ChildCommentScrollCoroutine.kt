/*
 * Animates the scroll by the gap between the current offset and targetIndex, e.g. from 300 to 120
 * it scrolls by -180.
 */
package app.content.reader

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

class ChildCommentScrollCoroutine(
    val listState: ScrollState,
    val targetIndex: MutableState<Int>,
) {
    suspend operator fun invoke() {
        listState.animateScrollBy((targetIndex.value - listState.value).toFloat())
    }
}
