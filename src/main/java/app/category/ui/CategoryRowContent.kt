/*
 * Builds the lazy-list item content for one category: a header with the title and a see-all link,
 * then a horizontal strip of poster cards for the category's collections. A null category, as an
 * unloaded paged slot gives, draws nothing. The see-all link hands the whole category to
 * onCategoryClick, and each card hands its own collection to onCollectionClick.
 */
package app.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.CollectionDto
import com.lanlarix.whitelabel.R

/**
 * Returns a lambda instead of drawing directly, so the caller invokes it with its LazyItemScope
 * receiver and the item.
 */
internal fun CategoryRowContent(
    onCategoryClick: (CategoryDto) -> Unit,
    onCollectionClick: (CollectionDto) -> Unit,
    title: String?
): @Composable LazyItemScope.(CategoryDto?) -> Unit = { category ->
    if (category != null) {
        Row(
            Modifier
                .fillMaxWidth()
                .testTag(category.title ?: ""),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                category.title ?: "",
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier
                    .clickable {
                        onCategoryClick.invoke(category)
                    },
                color = MaterialTheme.colors.primary,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
        LazyRow(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            items(
                category.collections,
                key = {
                    it.id
                }
            ) { collection ->
                PosterCardWithText(collection.poster?.url,
                    title = collection.name,
                    aspectRatio = AspectRatio.VERTICAL,
                    onClick = {
                        onCollectionClick.invoke(collection)
                    })
            }
        }
    }
}
