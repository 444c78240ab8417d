/*
 * Walks a g_2 by position, reading h(index) while index stays below g().
 */
package app.collection

import app.collection.g_2

class IndexedIterator<out T>(
    private val collection: g_2<T>
) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean =
        index < collection.g()

    override fun next(): T =
        collection.h(index++)
}
