/*
 * Wraps retry on the given paging items as a no-argument action for error retry buttons.
 */
package app.category.ui

import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CategoryDto

internal class PagingRetryAction(
    private val pagingItems: LazyPagingItems<CategoryDto>
) : Function0<Unit> {

    override fun invoke() {
        pagingItems.retry()
    }
}
