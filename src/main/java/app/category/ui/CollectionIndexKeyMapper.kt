/*
 * Maps a list index to the key computed for the item at that index.
 */
package app.category.ui

class CollectionIndexKeyMapper(
    val collections: List<Any?>,
    val itemKey: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemKey(collections[index])
}
