/*
 * Shows an ErrorRetryMessage for an error in d().a when c() is not 0. It is modified through
 * itemScope.b with 1.0f and given RetryContentsAction as its action.
 */
package app.collection.ui

import androidx.paging.compose.c_2
import app.ui.compose.ErrorRetryMessage
import com.lanlarix.channel.data.dto.ContentDto
import t6.h0_2

class ErrorBannerPaddedItem(
    @JvmField val loadStateError: h0_2.a_2,
    @JvmField val pagingItems: c_2<ContentDto>,
) : dj.n_2<Any?>(3),
    cj.q_2<Any?, Any?, Any?, Any?> {
    override fun O(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val itemScope = scope as u.g_2
        val composer = composerArg as h0.i_2
        val changed = (changedArg as Number).toInt()
        // If the caller left the scope slot of changed empty, composer.J(itemScope) fills it with
        // 4 or 2. Rendering is skipped only when the masked value is 18 and composer.t() holds.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.J(itemScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.t()) {
            composer.y()
        } else {
            // Falls back to the error's string form if it has no localized message.
            val localizedMessage = loadStateError.b.localizedMessage ?: loadStateError.b.toString()
            ErrorRetryMessage(localizedMessage, itemScope.b(s0.f_2.t_3, 1.0f), RetryContentsAction(pagingItems), composer, 0, 0)
        }
        return qi.w_2.a
    }
}
