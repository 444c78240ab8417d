/*
 * Wraps LazyPagingItems.retry as a no-argument function, so a retry click re-runs the loads that
 * failed.
 */
package app.category.ui

import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CollectionDto

class CollectionRetryAction(
    private val items: LazyPagingItems<CollectionDto>,
) : Function0<Unit> {
    override fun invoke() {
        items.retry()
    }
}
