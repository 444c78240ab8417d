/*
 * Turns a nullable collection and its callback into a no-argument action, skipping the callback
 * when there is no collection.
 */
package app.category.ui

import com.lanlarix.channel.data.dto.CollectionDto

internal class CollectionClickActionAlt(
    private val collection: CollectionDto?,
    private val onCollectionClick: (CollectionDto) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        if (collection != null) {
            onCollectionClick.invoke(collection)
        }
    }
}
