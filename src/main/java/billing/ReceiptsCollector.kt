/*
 * Stores a purchase list into Compose state on success. A failed result leaves the previous list
 * in place.
 */
package billing

import androidx.compose.runtime.MutableState
import com.android.billingclient.api.Purchase

class ReceiptsCollector(
    private val purchasesState: MutableState<List<Purchase>>
) : Function2<Boolean, List<Purchase>, Unit> {
    override fun invoke(success: Boolean, purchases: List<Purchase>) {
        if (success) {
            purchasesState.value = purchases
        }
    }
}
