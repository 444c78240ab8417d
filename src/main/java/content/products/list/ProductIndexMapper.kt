/*
 * Looks up the list item at a numeric index and passes it to NullProductMapper, so the result is
 * always null.
 */
package content.products.list

class ProductIndexMapper(
    private val items: List<Any>,
    private val onSelect: NullProductMapper,
) : (Number) -> Any? {
    override fun invoke(index: Number) = onSelect(items[index.toInt()])
}
