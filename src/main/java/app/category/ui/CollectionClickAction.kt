/*
 * Wraps a collection click callback so that invoking it passes the stored collection.
 */
package app.category.ui

import com.lanlarix.channel.data.dto.CollectionDto

class CollectionClickAction(
    val collection: CollectionDto,
    val onClick: (CollectionDto) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(collection)
    }
}
