/*
 * Sends one purchase to the view model's billing manager for acknowledgement on the IO dispatcher,
 * and reports the outcome through a Boolean callback. acknowledgeReceipt is a suspend function, so
 * it must be called from a coroutine.
 */
package billing

import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcknowledgePurchaseCoroutine(
    private val viewModel: ProductViewModel,
    private val purchase: Purchase,
    private val onResult: Function1<Boolean, Unit>
) {
    /**
     * Passes the Boolean outcome on, unchanged, to the wrapped function.
     */
    class AcknowledgeResultCallback(
        private val onResult: Function1<Boolean, Unit>
    ) : Function1<Boolean, Unit> {
        override fun invoke(success: Boolean) {
            onResult.invoke(success)
        }
    }

    suspend fun acknowledgeReceipt() {
        val manager = viewModel.googleBillings
        val callback = AcknowledgeResultCallback(onResult)
        // Only completed purchases that are not yet acknowledged are sent
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            !purchase.isAcknowledged
        ) {
            // When the condition above fails, nothing is sent and onResult is never called.
            withContext(Dispatchers.IO) {
                manager.pal(purchase, callback)
            }
        }
    }
}
