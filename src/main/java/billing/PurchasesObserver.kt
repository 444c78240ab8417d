/*
 * Callback that publishes purchase results into a Compose state.
 */
package billing

import androidx.compose.runtime.MutableState
import com.android.billingclient.api.Purchase

class PurchasesObserver(
    private val purchasesLiveData: MutableState<List<Purchase>>,
) : (Boolean, List<Purchase>) -> Unit {
    override fun invoke(success: Boolean, purchases: List<Purchase>) {
        // Failed results are ignored, leaving the previous list in place.
        if (success) {
            purchasesLiveData.value = purchases
        }
    }
}
