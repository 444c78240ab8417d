/*
 * Adapts retry on the paging items into a no-argument callback used by the refresh error item.
 */
package app.category.ui

import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CategoryDto

internal class RefreshRetryAction(
    private val pagingItems: LazyPagingItems<CategoryDto>
) : Function0<Unit> {

    override fun invoke() {
        pagingItems.retry()
    }
}
