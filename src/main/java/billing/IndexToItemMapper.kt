/*
 * Maps a list index to transform's result for items[index]; an index outside the list throws.
 */
package billing

private class IndexToItemMapper(private val items: List<ProductWithDetails>, private val transform: (ProductWithDetails) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
