/*
 * Fetches the user through the view model's auth repository. It passes a SubscriptionStateUpdater
 * as the success callback, which writes subscription flags, the product list and the loading flag
 * into the given Compose states. Because collect suspends, it must be called from a coroutine.
 */
package content.products.list

import billing.ProductWithDetails
import billing.LoadState
import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class ProductSubscriptionCollector(
    private val viewModel: ProductViewModel,
    private val uiState: LoadState,
    private val productsState: MutableState<List<ProductWithDetails>>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun collect() {
        viewModel.authRepository.fetchUser(
            successCallback = SubscriptionStateUpdater(uiState, productsState, loadingState)
        )
    }
}
