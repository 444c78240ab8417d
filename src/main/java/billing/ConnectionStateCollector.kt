/*
 * Reacts to each billing connection state: a disconnect starts a new connection, a failure sets
 * the loading flag, and a connection hands off to observeEvents.
 */
package billing

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    val isLoading: MutableState<Boolean>,
    val viewModel: ProductViewModel,
    context: Context,
    error: String
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        val connected = value
        when (connected) {
            ConnectionState.DISCONNECTED -> viewModel.googleBillings.startConnection()
            ConnectionState.FAILED -> isLoading.value = true
            // emit does not return until the userPurchases collection inside observeEvents ends.
            ConnectionState.CONNECTED -> observeEvents(viewModel, isLoading)
            else -> {}
        }
    }
}
