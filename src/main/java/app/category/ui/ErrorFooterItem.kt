/*
 * Builds a lazy-list item showing a load error in an ErrorFooter whose retry re-runs failed paging
 * loads; the text falls back to the exception's toString when it has no localized message.
 */
package app.category.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.ErrorFooter
import com.lanlarix.channel.data.dto.CategoryDto

internal fun ErrorFooterItem(
    loadState: LoadState.Error,
    pagingItems: LazyPagingItems<CategoryDto>
): @Composable LazyItemScope.() -> Unit = {
    ErrorFooter(loadState.error.localizedMessage ?: loadState.error.toString(),
        onRetry = PagingRetryAction(pagingItems))
}
