/*
 * Pairs a plan with the store details fetched for it; launchBillingFlow reads those details.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class ProductWithDetails(
    val product: ProductPlan,
    val productDetails: ProductDetails,
)
