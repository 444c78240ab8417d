/*
 * Fills a lazy row with one collection card for each collection of the category and passes card
 * taps to the given callback.
 */
package app.category.ui

import com.lanlarix.channel.data.dto.CategoryDto
import com.lanlarix.channel.data.dto.CollectionDto

import androidx.compose.foundation.lazy.LazyListScope

class CategoryCollectionRow(
    val category: CategoryDto,
    val onCollectionClick: (CollectionDto) -> Unit,
    val categoryName: String,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val collections = category.collections
        val onClick = onCollectionClick
        val name = categoryName
        // No keys are given, so items are identified by position, and NoKeyMapper gives every item
        // a null content type.
        lazyRow.items(
            count = collections.size,
            key = null,
            contentType = CollectionIndexKeyMapper(collections, NoKeyMapper),
            itemContent = { index -> CollectionCardItem(name, collections, onClick)(this, index) },
        )
    }
}
