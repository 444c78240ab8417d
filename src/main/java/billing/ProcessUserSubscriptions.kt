/*
 * Combines a loaded product list with the fetched user's subscriptions, setting each product's
 * subscribed flag by matching ids before clearing the loading flag.
 */
package billing

import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.products.ProductViewModel

// Marks each loaded plan the signed-in user already subscribes to, then publishes the list.
internal suspend inline fun ProductViewModel.procee(
    state: LoadState,
    loading: MutableState<Boolean>,
    products: MutableState<List<ProductWithDetails>>
) {
    authRepository.fetchUser { user ->
        with((state as LoadState.Loaded).products) {
            forEach { plans ->
                plans.product.apply {
                    currentUserIsSubscribed = user.productSubscriptions.any { it.productId == id.toInt() }
                    products.value = this@with
                }
            }
            loading.value = false
        }
    }
}
