package app.category.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.ErrorContent
import com.lanlarix.channel.data.dto.CategoryDto

// Shown when the first load failed and there is nothing to list
internal fun ErrorRefreshItem(
    loadState: LoadState.Error,
    pagingItems: LazyPagingItems<CategoryDto>
): @Composable LazyItemScope.() -> Unit = {
    ErrorContent(loadState.error.localizedMessage ?: loadState.error.toString(), Modifier
        .fillParentMaxWidth(), RefreshRetryAction(pagingItems))
}
