/*
 * Turns product-detail load states into screen state. A loaded, non-empty result is passed with
 * product to the view model on a background coroutine. Both loaded and failed states clear the
 * loading flag, and any other state is ignored.
 */
package billing

import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PurchaseStateCollector(
    val isLoading: MutableState<Boolean>,
    val viewModel: ProductViewModel,
    val product: MutableState<ProductWithDetails?>,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        val productDetails = value
        when (productDetails) {
            is LoadState.Loaded -> {
                if (productDetails.products.isNotEmpty()) {
                    // This new IO scope is not tied to the screen, so leaving does not cancel it,
                    // and the flag below clears without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.getProductDetails(
                            productDetails, product
                        )
                    }
                }
                isLoading.value = false
            }
            is LoadState.Failed -> isLoading.value = false
            else -> {}
        }
    }
}
