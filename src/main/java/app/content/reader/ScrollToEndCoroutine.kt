package app.content.reader

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

/**
 * Runs pagingState.hide() first, then scrolls by the gap between maxScrollState and the list's
 * current value.
 */
class ScrollToEndCoroutine(
    val pagingState: ModalBottomSheetState,
    val listState: ScrollState,
    val maxScrollState: MutableState<Dp>,
) {
    suspend operator fun invoke() {
        pagingState.hide()

        // scroll to the maximum offset
        Log.e("TESTX", "maxscroll ${maxScrollState.value.value}")
        // Read only after pagingState.hide() returns, so the scroll uses the latest maximum.
        val maxScroll = maxScrollState.value.value.toInt()
        listState.animateScrollBy((maxScroll - listState.value).toFloat())
    }
}
