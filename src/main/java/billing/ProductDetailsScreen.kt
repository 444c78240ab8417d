/*
 * Shows a product's details and runs the purchase flow through effects that share remembered
 * state. Billing connection states and product-detail loads both write isLoading, which controls
 * the overlay indicator. A change in the size of activity acknowledges its first purchase. A
 * successful acknowledgement queries purchases again into purchases. A change to purchases then
 * validates receipts, which can set isPurchaseCleared.
 */
package billing

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.auth.AuthState
import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import components.LoadingIndicator
import app.nav.NavActions

@Composable
fun ProductDetailsScreen(
    productId: Long,
    contentId: Long,
    contentType: String,
    merchantId: Long,
    merchantID: String,
    viewModel: ProductViewModel,
    context: Context,
    userState: State<AuthState>,
    router: NavActions,
    onRouteToLogin: () -> Unit,
    onCallback: (() -> Unit)? = null
) {
    // These remembered states survive recomposition; the effects and collectors below write them,
    // and the layout reads them.
    val isLoading = remember { mutableStateOf(false) }
    val product = remember { mutableStateOf<ProductWithDetails?>(null) }
    val activity = remember { mutableStateOf<List<Purchase>>(emptyList()) }
    val isPurchaseCleared = remember { mutableStateOf(false) }
    val purchases = remember { mutableStateOf<List<Purchase>>(emptyList()) }
    val error = stringResource(R.string.generic_error)

    // The key is a constant, so this runs once on entering composition and is cancelled when the
    // screen leaves.
    LaunchedEffect(true) {
        viewModel.googleBillings.startConnection()
        viewModel.googleBillings.connectionState.collect(
            ConnectionStateCollector(isLoading, viewModel, context, error)
        )
    }

    LaunchedEffect(true) {
        viewModel.googleBillings.productDetails.collect(
            PurchaseStateCollector(isLoading, viewModel, product)
        )
    }

    // Acknowledge the first pending purchase; on success the purchase list is queried again
    LaunchedEffect(activity.value.size) {
        // Only a change in list size restarts this effect, for example 0 to 1; a different list of
        // the same size does not.
        val purchase = activity.value.firstOrNull()
        if (purchase != null) {
            viewModel.acknowledgePurchase(purchase, PurchaseAcknowledgeCallback(viewModel, purchases))
        }
    }

    LaunchedEffect(purchases.value) {
        // An empty list ends the effect without validating; the whole list is validated under
        // the first purchase's token.
        val acknowledgedPurchase = purchases.value.firstOrNull() ?: return@LaunchedEffect
        val packageName = acknowledgedPurchase.packageName
        val purchaseList = purchases.value
        val content = viewModel.validateReceipt(packageName, purchaseList)
        // The collector gets this effect's scope, so its delayed update is dropped if purchases
        // changes or the screen leaves.
        content.collect(PurchaseVerifyCollector(this, viewModel, isPurchaseCleared, onCallback))
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Until product holds a value, only the loading indicator can be drawn.
        product.value?.let { value ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                value.product.bundleImage?.let { urlImage ->
                    item {
                        // The ratio is image width over height, so a 1200 by 600 image gives 2.0
                        // at full width.
                        BundleImageItem(
                            modifier = Modifier.fillMaxWidth().aspectRatio(urlImage.width.toFloat() / urlImage.height),
                            image = urlImage
                        )(this)
                    }
                }
                item {
                    // activity is passed in here, and its size is the key for the acknowledge
                    // effect above.
                    ProductDetailsContent(
                        state = value,
                        userState = userState,
                        isProcessing = isPurchaseCleared,
                        onRetry = onRouteToLogin,
                        viewModel = viewModel,
                        context = context,
                        purchases = activity,
                        onLinkClick = router
                    )(this)
                }
            }
        }
        // It is declared after the list inside the Box, so the indicator is drawn over it.
        if (isLoading.value) {
            LoadingIndicator(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * This suspends while userPurchases is collected, and each value goes to PlanDetailsCollector with
 * the shared loading flag.
 */
suspend fun observeEvents(
    viewModel: ProductViewModel,
    isLoading: MutableState<Boolean>
) {
    viewModel.userPurchases.collect(PlanDetailsCollector(viewModel, isLoading))
}
