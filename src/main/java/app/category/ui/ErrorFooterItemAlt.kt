/*
 * Builds a lazy-list item that shows a load error in an ErrorFooter stretched to the parent list's
 * full width by fillParentMaxWidth, retrying through the paging items; without a localized message
 * the exception's toString is shown.
 */
package app.category.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.ErrorFooter
import com.lanlarix.channel.data.dto.CategoryDto

internal fun ErrorFooterItemAlt(
    loadState: LoadState.Error,
    pagingItems: LazyPagingItems<CategoryDto>
): @Composable LazyItemScope.() -> Unit = {
    ErrorFooter(loadState.error.localizedMessage ?: loadState.error.toString(), Modifier
        .fillParentMaxWidth(), PagingRetryActionAlt(pagingItems))
}
