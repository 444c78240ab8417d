/*
 * Wraps a Play Billing client for connection status, product lookup and purchases. Connection
 * states go into a shared flow, product details fetched for a list of plans go to a list builder,
 * and purchase results from the store sheet reach a callback. startConnection must succeed before
 * the queries or launchBillingFlow can work, since they all use the same billingClient. Each
 * billing listener switches to the main dispatcher through a new CoroutineScope before it emits or
 * invokes a callback. launchBillingFlow stores its callback in resultCallback, which the client's
 * purchase listener reads later.
 */
package billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The lint check is silenced because the class keeps the Context it receives as a property.
 */
@SuppressLint("StaticFieldLeak")
class GoogleBillings(
    val context: Context,
) {

    /**
     * Receives the outcome of purchase updates, always on the main dispatcher.
     */
    var resultCallback: ((Boolean, List<Purchase>) -> Unit)? = null

    /**
     * Response code 0 (OK) with a non-empty list yields (true, purchases). OK with a null or empty
     * list, or any other code, yields (false, empty list). If resultCallback is null, the result
     * is dropped.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            if (result.responseCode == 0) {
                if (!purchases.isNullOrEmpty()) {

                    // A fresh scope is used because the listener is not a coroutine.
                    CoroutineScope(Dispatchers.Main).launch {
                        resultCallback?.invoke(true, purchases)
                    }
                } else {

                    CoroutineScope(Dispatchers.Main).launch {
                        resultCallback?.invoke(false, mutableListOf())
                    }
                }
            } else {

                CoroutineScope(Dispatchers.Main).launch {
                    resultCallback?.invoke(false, mutableListOf())

                }
            }
        }
        .enablePendingPurchases()
        .build()

    /**
     * With no replay or buffer, emit suspends until current collectors take the value. It returns
     * at once when nobody collects, so late subscribers miss earlier states.
     */
    val connectionState = MutableSharedFlow<ConnectionState>()
    val connectionStateFlow = connectionState.asSharedFlow()

    val purchasesState = MutableSharedFlow<LoadState>()
    val purchasesStateFlow = purchasesState.asSharedFlow()
    /**
     * productDetails and loadState are the same flow as purchasesStateFlow, so collectors of any
     * of the three see identical emissions.
     */
    val productDetails = purchasesStateFlow
    val loadState = purchasesStateFlow

    fun startConnection() {
        CoroutineScope(Dispatchers.Main).launch {
            connectionState.emit(ConnectionState.CONNECTING)
        }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == 0) {

                    CoroutineScope(Dispatchers.Main).launch {
                        connectionState.emit(ConnectionState.CONNECTED)
                    }
                } else {

                    // A failed setup emits FAILED and then DISCONNECTED, in that order, from one
                    // coroutine.
                    CoroutineScope(Dispatchers.Main).launch {
                        connectionState.emit(ConnectionState.FAILED)
                        connectionState.emit(ConnectionState.DISCONNECTED)
                    }
                }
            }

            // This only reports the drop; reconnecting needs another startConnection call.
            override fun onBillingServiceDisconnected() {
                CoroutineScope(Dispatchers.Main).launch {
                    connectionState.emit(ConnectionState.DISCONNECTED)
                }
            }
        })

    }

    /**
     * Suspends until the query completes, then runs callback in the caller's context. OK passes
     * the store's purchase list, which may be empty; any other code passes false and an empty
     * list.
     */
    suspend fun querySubscriptions(callback: ((Boolean, List<Purchase>) -> Unit)) {

        val result = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)

        if (result.billingResult.responseCode == 0) {
            callback(true, result.purchasesList)
        } else {
            callback(false, emptyList())
        }
    }

    fun queryProductDetails(productsPlan: List<ProductPlan>) {

        // An empty plan list sends no query and emits nothing.
        if (productsPlan.isEmpty()) return

        val queryParams = QueryProductDetailsParams
            .newBuilder()
            .apply {
                setProductList(productsPlan.map { productPlan ->
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .apply {
                            setProductId(productPlan.merchantId)
                            // Each plan's type (1: one-time, as ProductMapper sets it) picks the
                            // billing product type sent with its merchant id.
                            setProductType(when (productPlan.type) {
                                1 -> BillingClient.ProductType.INAPP
                                else -> BillingClient.ProductType.SUBS
                            })
                        }
                        .build()
                })
            }
            .build()

        // The first BillingResult is ignored; only list emptiness decides. If the first answer is
        // empty and the retry returns two details, those two go to findMatchingProductPlan. If the
        // retry is also empty, the second BillingResult goes to EmptyProductDetailsEmitter.
        billingClient.queryProductDetailsAsync(
            queryParams,
            ProductDetailsResponseListener { _, productDetailsList ->
                if (productDetailsList.isEmpty()) {

                    // An empty answer is retried once
                    CoroutineScope(Dispatchers.Main).launch {
                        // A second empty answer is emitted as a failure.
                        billingClient.queryProductDetailsAsync(
                            queryParams,
                            ProductDetailsResponseListener { billingResult, productDetailsList ->
                                if (productDetailsList.isEmpty()) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        EmptyProductDetailsEmitter(this@GoogleBillings, billingResult).emit()
                                    }
                                    // Leaves the listener so an empty list never reaches the
                                    // builder.
                                    return@ProductDetailsResponseListener
                                }

                                CoroutineScope(Dispatchers.Main).launch {
                                    productDetailsList.findMatchingProductPlan(productsPlan)
                                }
                            },
                        )
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        productDetailsList.findMatchingProductPlan(productsPlan)
                    }
                }
            },
        )
    }

    fun addPlans(plans: List<ProductPlan>) = queryProductDetails(plans)

    fun queryProducts(productsPlan: List<ProductPlan>) = queryProductDetails(productsPlan)

    /**
     * A null callback becomes one that ignores results, so querySubscriptions always gets a
     * function.
     */
    suspend fun queryAwaitingReceipts(callback: ((Boolean, List<Purchase>) -> Unit)?) =
        querySubscriptions(callback ?: { _, _ -> })

    /**
     * Launches the store's purchase sheet for the product's first offer; the outcome arrives in
     * the purchase listener, which passes it to callback.
     */
    fun launchBillingFlow(activity: Activity, product: ProductWithDetails, callback: (Boolean, List<Purchase>) -> Unit) {
        // Overwriting drops any callback from an earlier launch, so only the latest caller
        // receives purchase results.
        resultCallback = callback
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product.productDetails)
            .apply {
                // Only the first subscription offer's token is used. For one-time products
                // subscriptionOfferDetails is null, so no token is set.
                product.productDetails.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) }
            }
            .build()
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    /**
     * Copies the details and plans into mutable lists, then hands them with this instance to
     * ProductListBuilder.
     */
    private suspend fun List<ProductDetails>.findMatchingProductPlan(productsPlan: List<ProductPlan>) =
        ProductListBuilder(toMutableList(), this@GoogleBillings, productsPlan.toMutableList()).build()
}
