/*
 * Acknowledges a completed purchase through the billing client using its purchase token, then
 * reports to the callback whether the response code was OK.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

inline fun GoogleBillings.pal(
    purchase: Purchase,
    crossinline callback: (Boolean) -> Unit
) {
    val params = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()

    billingClient.acknowledgePurchase(params) { result ->
        callback(result.responseCode == BillingClient.BillingResponseCode.OK)
    }
}
