/*
 * Turns a list and a click callback into one function that takes an index.
 */
package app.home.ui

class IndexedItemSelector(private val items: List<Any?>, private val onItemClick: (Any?) -> Any?) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return onItemClick(items[index])
    }
}
