/*
 * Renders a paged, vertically scrolling list of categories, one row per slot, then at most one
 * status item chosen from the paging load states, then a trailing spacer. Each row is drawn by
 * CategoryRowContent, which gets the see-all and collection click callbacks. Error items get retry
 * actions bound to the same paging items.
 */
package app.category.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.CollectionDto

@Composable()
public fun CategoryListScreen(
    modifier: Modifier = Modifier,
    title: String?,
    categories: LazyPagingItems<CategoryDto>,
    onItemClick: (CollectionDto) -> Unit,
    onSeeAllClick: (CategoryDto) -> Unit
): Unit = LazyColumn(
    modifier = Modifier.fillMaxSize().testTag("categories_screen_lazy_column_tag"),
    verticalArrangement = Arrangement.spacedBy(48.dp),
    contentPadding = PaddingValues(
        start = 16.dp,
        top = 48.dp,
        end = 16.dp
    )
) {
    // Reading categories[it] by index reports the visible position to the paging library, and a
    // slot whose page is not loaded yet yields null, which the row content draws as nothing.
    items(
        count = categories.itemCount,
        itemContent = { CategoryRowContent(onSeeAllClick, onItemClick, title)(this, categories[it]) }
    )
    // Branches are checked in order and only the first match adds an item, so a running refresh
    // hides any append state; for example, refresh Error with itemCount 3 skips the empty-list
    // case and shows the footer below the three rows.
    if (categories.loadState.refresh is LoadState.Loading) {
        item(content = SkeletonItems.skeletonCardItem)
    } else if (categories.loadState.append is LoadState.Loading) {
        item(content = SkeletonItems.skeletonTextItem)
    } else if (categories.loadState.refresh is LoadState.Error && categories.itemCount == 0) {
        item(content = ErrorRefreshItem(categories.loadState.refresh as LoadState.Error, categories))
    } else if (categories.loadState.refresh is LoadState.Error) {
        item(content = ErrorFooterItemAlt(categories.loadState.refresh as LoadState.Error, categories))
    } else if (categories.loadState.append is LoadState.Error) {
        item(content = ErrorFooterItem(categories.loadState.append as LoadState.Error, categories))
    }
    // Added whether or not any status branch matched.
    item(content = SkeletonItems.skeletonSpacerItem)
}
