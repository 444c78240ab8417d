/*
 * Reacts to billing connection states. It reconnects after a disconnect, sets or clears the
 * loading flag while connecting or on failure, and once connected collects the product list
 * through ProductFilterCollector.
 */
package content.products.list

import androidx.compose.runtime.MutableState
import billing.ConnectionState
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProductActionCollector(
    private val loading: MutableState<Boolean>,
    private val viewModel: ProductViewModel,
    private val scope: `CoroutineScope`,
) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        when (value) {
            ConnectionState.DISCONNECTED -> {
                viewModel.googleBillings.startConnection()
            }

            ConnectionState.CONNECTING -> {
                loading.value = true
            }

            ConnectionState.FAILED -> {
                loading.value = false
            }

            // Once products are available, filter them and query their details
            ConnectionState.CONNECTED -> {
                // collect suspends this emit until productList completes, so later connection
                // states wait until then.
                viewModel.productList.collect(
                    ProductFilterCollector(
                        loading,
                        viewModel,
                        scope
                    )
                )
            }

            else -> {}
        }
    }
}
