/*
 * Reports a failed load by emitting LoadState.Failed on the billing object's purchasesState, with
 * a localized message that embeds the billing result's debug message.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.lanlarix.whitelabel.R

internal class EmptyProductDetailsEmitter(
    private val billing: GoogleBillings,
    private val billingResult: BillingResult
) {
    suspend fun emit() {
        billing.purchasesState.emit(
            LoadState.Failed(
                billing.context.getString(R.string.console_product_details_empty, billingResult.debugMessage)
            )
        )
    }
}
