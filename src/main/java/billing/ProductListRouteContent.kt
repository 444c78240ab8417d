/*
 * Draws the product list destination. It gets the product view model from the current view model
 * store owner and collects its login state. It hands both to ProductListScreen, along with a click
 * handler built on the navigator.
 */
package billing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.nav.NavActions
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class ProductListRouteContent(
    private val navigator: NavActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException when the composition provides no owner.
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = hiltViewModel<ProductViewModel>(vmStoreOwner)
        val state = viewModel.authState.collectAsState()
        ProductListScreen(
            userState = state,
            viewModel = viewModel,
            onItemClick = PurchaseClickHandler(navigator)
        )
    }
}
