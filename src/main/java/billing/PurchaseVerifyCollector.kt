package billing

import androidx.compose.runtime.MutableState
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.channel.state.ValidateReceiptState

class PurchaseVerifyCollector(
    val scope: CoroutineScope,
    val subscription: ProductViewModel,
    val isPurchaseCleared: MutableState<Boolean>,
    val onValidate: (() -> Unit)?,
) : FlowCollector<ValidateReceiptState?> {
    override suspend fun emit(value: ValidateReceiptState?) {
        // Null states and states carrying an error are ignored; only a response without error
        // counts as verified.
        val receiptState = value ?: return
        val state = receiptState.error
        if (state == null) {
            val state1 = receiptState.response
            if (state1 != null) {
                // Runs in the passed scope on the main thread, so it ends with the screen and
                // writes Compose state and calls the callback on the main thread.
                scope.launch(Dispatchers.Main) {
                    // Waits one second before marking the purchase cleared and notifying the
                    // caller.
                    delay(1000)
                    isPurchaseCleared.value = true
                    onValidate?.invoke()
                }
            }
        }
    }
}
