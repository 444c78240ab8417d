/*
 * Applies billing load results to the screen state. A Loaded result replaces the products and
 * clears loading; any other state clears loading and shows a short toast with the given message.
 */
package content.products.list

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.AuthState
import billing.LoadState
import billing.ProductWithDetails
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProductStateCollector(
    private val userState: State<out AuthState>,
    private val products: MutableState<List<ProductWithDetails>>,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val message: String,
    private val viewModel: ProductViewModel,
) : FlowCollector<LoadState> {

    override suspend fun emit(loadState: LoadState) {
        if (loadState is LoadState.Loaded) {
            // For a logged-in user the write happens in a new IO coroutine that emit does not wait
            // for, so the state can change after emit returns. Otherwise the state is written
            // directly.
            if (userState.value is AuthState.LoggedIn) {
                CoroutineScope(Dispatchers.IO).launch {
                    products.value = loadState.products
                    loading.value = false
                }
            } else {
                products.value = loadState.products
                loading.value = false
            }

        } else {
            loading.value = false
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
