/*
 * Draws the product details destination. It gets the product view model from the current view
 * model store owner, then collects the login state, product id and merchant id as Compose state.
 * It passes these to ProductDetailsScreen.
 */
package billing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.nav.NavActions
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class ProductDetailsRouteContent(
    private val navigator: NavActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException with this message when the composition provides no owner.
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = hiltViewModel<ProductViewModel>(vmStoreOwner)
        val state = viewModel.authState.collectAsState()
        val productIdLabel = viewModel.contentProductProductID.collectAsState()
        val merchantLabel = viewModel.productDetailMerchantID.collectAsState()
        // A null product id falls back to 0L.
        val productId = productIdLabel.value as Long? ?: 0L
        // toString turns the merchant value into text, so a null value becomes the string "null".
        val merchantId = merchantLabel.value.toString()
        // Only the product id and the merchant text come from the view model. The content type,
        // content id and numeric merchant id are fixed values, and the login redirect navigates to
        // the auth route.
        ProductDetailsScreen(
            contentType = "",
            contentId = 0L,
            merchantId = 0L,
            productId = productId,
            merchantID = merchantId,
            viewModel = viewModel,
            context = LocalContext.current,
            userState = state,
            router = navigator,
            onRouteToLogin = RefreshProductsAction(navigator)
        )
    }
}
