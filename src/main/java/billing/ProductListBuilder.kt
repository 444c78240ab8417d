/*
 * Pairs each ProductDetails from the billing client with the product plan whose merchantId equals
 * its productId, then publishes the pairs as a loaded state.
 */
package billing

import com.android.billingclient.api.ProductDetails

internal class ProductListBuilder(
    private val billingDetails: MutableList<ProductDetails>,
    private val billing: GoogleBillings,
    private val products: MutableList<ProductPlan>,
) {
    suspend fun build() {
        val detailsList = arrayListOf<ProductWithDetails>()
        // Details with no matching plan are dropped. If several plans share an id, only the first
        // is used, and the output keeps the order of billingDetails.
        billingDetails.forEach { pd ->
            products.firstOrNull { it.merchantId == pd.productId }?.also { product ->
                detailsList.add(ProductWithDetails(product, pd))
            }
        }
        billing.purchasesState.emit(LoadState.Loaded(detailsList))
    }
}
