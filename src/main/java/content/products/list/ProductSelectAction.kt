/*
 * Click handler that passes the wrapped item's ProductPlan to the onSelect callback.
 */
package content.products.list

import billing.ProductPlan
import billing.ProductWithDetails

class ProductSelectAction(
    private val onSelect: (ProductPlan) -> Unit,
    private val product: ProductWithDetails,
) : () -> Unit {
    override fun invoke() {
        onSelect(product.product)
    }
}
