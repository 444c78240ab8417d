/*
 * Asks the view model's billing manager for subscription purchases. The success flag and the
 * purchase list are handed to the caller's two-argument function, which has the same shape as
 * ReceiptsCollector.
 */
package billing

import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class QueryAwaitingReceiptsCoroutine(
    private val viewModel: ProductViewModel,
    private val onResult: Function2<Boolean, List<Purchase>, Unit>
) {
    /**
     * Wraps the caller's function so that both arguments pass through unchanged.
     */
    class AwaitingReceiptsCallback(
        private val onResult: Function2<Boolean, List<Purchase>, Unit>
    ) : Function2<Boolean, List<Purchase>, Unit> {
        override fun invoke(success: Boolean, purchases: List<Purchase>) {
            onResult.invoke(success, purchases)
        }
    }

    suspend fun queryAwaitingReceipts() {
        val manager = viewModel.googleBillings
        val callback = AwaitingReceiptsCallback(onResult)
        manager.querySubscriptions(callback)
    }
}
