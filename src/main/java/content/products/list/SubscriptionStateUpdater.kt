/*
 * Success callback for a fetched User. It marks each loaded product as subscribed when any of the
 * user's subscriptions has a matching product id, then publishes the products and clears loading.
 */
package content.products.list

import billing.ProductWithDetails
import billing.LoadState
import androidx.compose.runtime.MutableState
import com.lanlarix.localsource.entity.auth.User

class SubscriptionStateUpdater(
    private val uiState: LoadState,
    private val productsState: MutableState<List<ProductWithDetails>>,
    private val loadingState: MutableState<Boolean>,
) : (User) -> Unit {
    override fun invoke(response: User) {
        val userProducts = response.productSubscriptions

        (uiState as LoadState.Loaded).products.forEach {
            it.product.currentUserIsSubscribed = userProducts.any { product ->
                product.productId == ( it.product.id ).toInt()
            }
            // These writes run once per product, so with an empty product list neither state
            // changes and loading stays true.
            productsState.value = uiState.products
            loadingState.value = false
        }
    }
}
