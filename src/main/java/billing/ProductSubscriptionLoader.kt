/*
 * Picks the first loaded product and publishes it to a Compose state. If the user DAO holds a
 * subscription list stored as JSON, the product is marked as subscribed when that list contains
 * its id.
 */
package billing

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlarix.localsource.entity.auth.ProductSubscription
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class ProductSubscriptionLoader(
    private val viewModel: ProductViewModel,
    private val state: LoadState,
    private val productsState: MutableState<ProductWithDetails?>
) {
    suspend fun load() {
        val stored = viewModel.userDao.getProductSubscriptions()
        if (stored != null) {
            val json = Gson()
            val listType = object : TypeToken<List<ProductSubscription>>() {}.type
            val subscriptions: List<ProductSubscription> = json.fromJson(stored, listType)
            // Requires state to be LoadState.Loaded with at least one product. Otherwise the cast
            // or the index lookup throws.
            val first = (state as LoadState.Loaded).products[0]
            // The first product counts as subscribed when a stored subscription matches its id
            first.product.currentUserIsSubscribed =
                subscriptions.any { it.productId == first.product.id.toInt() }
            productsState.value = first
        } else {
            // With no stored subscriptions, the first product is published as loaded and its
            // subscribed flag is left untouched.
            val loaded = (state as LoadState.Loaded).products[0]
            productsState.value = loaded
        }
    }
}
