/*
 * On a true acknowledgement status, purchases are queried again through a ReceiptsCollector
 * holding the screen's purchases state; a false status does nothing.
 */
package billing

import androidx.compose.runtime.MutableState
import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class PurchaseAcknowledgeCallback(
    val viewModel: ProductViewModel,
    val purchases: MutableState<List<Purchase>>
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            viewModel.queryPurchases(ReceiptsCollector(purchases))
        }
    }
}
