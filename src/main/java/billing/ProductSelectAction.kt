/*
 * A no-argument click handler that passes the item's product plan to onSelect.
 */
package billing

internal class ProductSelectAction(private val onSelect: (ProductPlan) -> Unit, private val item: ProductWithDetails) : () -> Unit {
    override fun invoke() {
        onSelect(item.product)
    }
}
