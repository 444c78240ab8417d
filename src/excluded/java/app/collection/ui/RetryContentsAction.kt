/*
 * When invoked, calls pagingItems.e() and returns qi.w_2.a; ErrorBannerPaddedItem passes it to
 * ErrorRetryMessage.
 */
package app.collection.ui

import androidx.paging.compose.c_2
import com.lanlarix.channel.data.dto.ContentDto

class RetryContentsAction(
    @JvmField val pagingItems: c_2<ContentDto>,
) : dj.n_2<Any?>(0),
    cj.a_2<Any?> {
    override fun invoke(): Any? {
        pagingItems.e()
        return qi.w_2.a
    }
}
