/*
 * Composable screen that loads purchasable plans through the view model's billing client and shows
 * them as a lazy list with a loading overlay. One effect opens the billing connection and passes
 * connection changes to ProductActionCollector, which filters the product list and queries
 * details. The other effect passes load results to ProductStateCollector. Both collectors write
 * into the same remembered loading and products state, and those writes trigger recomposition.
 */
package content.products.list

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.AuthState
import billing.ProductPlan
import billing.ProductWithDetails
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import components.LoadingIndicator

@Composable
fun ContentProductListScreen(
    collectionId: Long,
    productId: Long,
    contentType: String,
    productIDs: List<Long>,
    userState: State<out AuthState>,
    viewModel: ProductViewModel,
    onItemClick: (ProductPlan) -> Unit,
) {
    // The MutableState objects themselves go to the collectors so they can update the UI from
    // outside composition, while composition reads the delegated vars.
    val loadingMutable: MutableState<Boolean> = remember { mutableStateOf(false) }
    var loading: Boolean by loadingMutable
    val productsMutable: MutableState<List<ProductWithDetails>> =
        remember { mutableStateOf(emptyList()) }
    var products: List<ProductWithDetails> by productsMutable
    val errorMutable: MutableState<Boolean> = remember { mutableStateOf(false) }
    val context: Context = LocalContext.current
    // Resolved here because stringResource is composable and the collector that shows the error
    // toast runs outside composition.
    val errorMessage: String = stringResource(R.string.generic_error)

    // A constant key starts each effect once when the screen enters composition and cancels it
    // when the screen leaves. Separate effects let both collections run at the same time.
    LaunchedEffect(true) {
        viewModel.googleBillings.startConnection()
        viewModel.googleBillings.connectionState.collect(ProductActionCollector(loadingMutable, viewModel, this))
    }

    LaunchedEffect(true) {
        viewModel.googleBillings.loadState.collect(
            ProductStateCollector(
                userState,
                productsMutable,
                loadingMutable,
                context,
                errorMessage,
                viewModel
            )
        )
    }

    Box(
        modifier = Modifier,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(bottom = 100.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 48.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The positional arguments fill count, key, contentType and itemContent. No stable key
            // is given, and ProductIndexMapper supplies the content type for each index.
            items(products.size,
                null,
                ProductIndexMapper(products, NullProductMapper),
                { ProductItemContent(products, onItemClick, it) })

            item(
                key = null,
                contentType = null,
                content = ProductListCache.cachedLambda
            )
        }

        if (loading) {
            LoadingIndicator(Modifier.fillMaxSize())
        }
    }
}
