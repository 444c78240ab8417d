package app.content.reader

import android.util.Log
import androidx.compose.runtime.MutableState
import b0.v3_2
import k2.e_2
import q.b3_2
import r.c

/**
 * Runs pagingState.b() first, then scrolls by the gap between maxScrollState and the list's
 * current value.
 */
class ScrollToEndCoroutine(
    val pagingState: v3_2,
    val listState: b3_2,
    val maxScrollState: MutableState<e_2>,
) {
    suspend operator fun invoke() {
        pagingState.b()

        // scroll to the maximum offset
        Log.e("TESTX", "maxscroll ${maxScrollState.value.s}")
        // Read only after pagingState.b() returns, so the scroll uses the latest maximum.
        val maxScroll = maxScrollState.value.s.toInt()
        listState.c(maxScroll - listState.h())
    }
}
