/*
 * Binds a nullable collection to a click callback as a no-argument action that does nothing when
 * the collection is null.
 */
package app.category.ui

import com.lanlarix.channel.data.dto.CollectionDto

internal class CollectionClickAction2(
    private val collection: CollectionDto?,
    private val onCollectionClick: (CollectionDto) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        if (collection != null) {
            onCollectionClick.invoke(collection)
        }
    }
}
