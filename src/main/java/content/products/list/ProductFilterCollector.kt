/*
 * Narrows each product list emission to the current content's product ids and asks the billing
 * client for their plans.
 */
package content.products.list

import androidx.compose.runtime.MutableState
import app.channel.state.ProductListState
import billing.ProductMapper
import com.lanlarix.channel.data.dto.ProductDto
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProductFilterCollector(
    private val loading: MutableState<Boolean>,
    private val viewModel: ProductViewModel,
    private val scope: `CoroutineScope`,
) : FlowCollector<ProductListState?> {

    override suspend fun emit(state: ProductListState?) {
        // A null state or null product list ends loading instead. Ids are read on each emission:
        // ids [1, 3] against products 1, 2, 3 query 1 and 3, and no match queries an empty list.
        state?.products?.let { list ->
            // Keep only the products that belong to this content
            val filtered: List<ProductDto> = list.filter { it.id in viewModel.contentProductIDs.value }

            viewModel.googleBillings.queryProducts(
                ProductMapper.toProductPlans(filtered)
            )
        } ?: run {
            loading.value = false
        }
    }
}
