/*
 * Exposes the paging items' retry as a Function0, so it can be passed as an onRetry callback.
 */
package app.category.ui

import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CategoryDto

internal class PagingRetryActionAlt(
    private val pagingItems: LazyPagingItems<CategoryDto>
) : Function0<Unit> {

    override fun invoke() {
        pagingItems.retry()
    }
}
