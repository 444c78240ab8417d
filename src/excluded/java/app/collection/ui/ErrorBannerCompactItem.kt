/*
 * Shows an ErrorRetryMessage for a load error, with RetryRefreshAction as its retry action and no
 * modifier from the item scope. CollectionContents uses it for an error in d().c.
 */
package app.collection.ui

import androidx.paging.compose.c_2
import app.ui.compose.ErrorRetryMessage
import com.lanlarix.channel.data.dto.ContentDto
import t6.h0_2

class ErrorBannerCompactItem(
    @JvmField val loadStateError: h0_2.a_2,
    @JvmField val pagingItems: c_2<ContentDto>,
) : dj.n_2<Any?>(3),
    cj.q_2<Any?, Any?, Any?, Any?> {
    override fun O(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as h0.i_2
        val changed = (changedArg as Number).toInt()
        // scope is never read, so only the 0x51 bits of changed and composer.t() decide whether
        // rendering is skipped.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            // Falls back to the error's string form if it has no localized message.
            val localizedMessage = loadStateError.b.localizedMessage ?: loadStateError.b.toString()
            ErrorRetryMessage(localizedMessage, null, RetryRefreshAction(pagingItems), composer, 0, 2)
        }
        return qi.w_2.a
    }
}
