/*
 * Wraps launching the purchase flow for one product as a no-argument callback, routing results
 * through PurchasesObserver into the given state.
 */
package billing

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.WhiteLabelActivity
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class LaunchBillingFlow(
    private val viewModel: ProductViewModel,
    private val context: Context,
    private val product: ProductWithDetails,
    private val purchasesLiveData: MutableState<List<Purchase>>
) : () -> Unit {
    override fun invoke() {
        // Casting context throws ClassCastException unless it is a WhiteLabelActivity.
        viewModel.googleBillings.launchBillingFlow(
            context as WhiteLabelActivity,
            product,
            PurchasesObserver(purchasesLiveData)
        )
    }
}
