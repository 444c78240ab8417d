/*
 * Shows subscription products in a scrolling list with a loading overlay. One effect opens the
 * billing connection and, once it is connected, turns each product list from the view model into a
 * details query. A second effect consumes purchase states, marking subscriptions through procee
 * for logged-in users or publishing the list directly. Both effects share the loading and products
 * states remembered here, and errors appear as short toasts.
 */
package billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.widget.Toast
import app.auth.AuthState
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ProductListScreen(
    userState: State<AuthState>,
    viewModel: ProductViewModel,
    onItemClick: (ProductPlan) -> Unit
) {
    val isLoading = remember { mutableStateOf(false) }
    val products = remember { mutableStateOf(emptyList<ProductWithDetails>()) }
    val isError = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Resolved here because stringResource is composable and cannot be called inside the effect
    // coroutines below.
    val errorFull = stringResource(R.string.generic_error)

    // The constant key makes the effect start once when the screen enters composition and not
    // restart on recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.googleBillings.startConnection()
        viewModel.googleBillings.connectionStateFlow.collect { connectionState ->
            when (connectionState) {
                ConnectionState.DISCONNECTED -> viewModel.googleBillings.startConnection()
                // The overlay is switched on only here; the other branches, the purchases effect
                // and procee clear it.
                ConnectionState.CONNECTING -> isLoading.value = true
                ConnectionState.FAILED -> {
                    isLoading.value = false
                    Toast.makeText(context, errorFull, Toast.LENGTH_SHORT).show()
                }
                ConnectionState.CONNECTED -> {
                    // When the view model's list has no products, no details query runs, so
                    // loading is cleared here instead.
                    viewModel.productList.collect{
                        val productDtos = it?.products
                        if (productDtos != null) {
                            // Maps the DTOs to plans before asking the billing client for their
                            // details.
                            viewModel.googleBillings.queryProductDetails(productsPlan = ProductMapper.toProductPlans(productDtos))
                        } else {
                            isLoading.value = false
                        }
                    }
                }
            }
        }
    }

    LaunchedEffect(key1 = true) {
        viewModel.googleBillings.purchasesStateFlow.collect { state ->
            when (state) {
                is LoadState.Loaded -> {
                    // The auth state is read as each result arrives, so signing in later affects
                    // only subsequent results.
                    if (userState.value is AuthState.LoggedIn) {
                        // procee is a suspend function; launching it on the IO dispatcher lets
                        // this collector keep receiving states while it runs.
                        CoroutineScope(Dispatchers.IO).launch {
                            viewModel.procee(state, isLoading, products)
                        }
                    } else {
                        products.value = state.products
                        isLoading.value = false
                    }
                }
                else -> {
                    // Any state other than Loaded, such as Failed, ends loading and shows the
                    // generic error.
                    isLoading.value = false
                    Toast.makeText(context, errorFull, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = 100.dp),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 48.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item(content = ProductSingletons.storeTabTitleLambda)
            // The row count follows products.value, so publishing a new list recomposes the rows.
            items(products.value.size) { index ->
                ProductItemContent(
                    items = products.value,
                    onItemClick = { onItemClick(it) },
                    subscribed = isError
                )(this, index)
            }
            item(content = ProductSingletons.listFooterLambda)
        }
        // Drawn after the list inside the Box, so the overlay sits on top of it.
        if (isLoading.value) {
            ProgressOverlay(Modifier.fillMaxSize())
        }
    }
}
