/*
 * Converts each Resource emission into one ProductListState and forwards it downstream in order,
 * reducing every error to the single message-less error object.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ProductDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/** Turns each resource emission into a [ProductListState] and passes it downstream. */
class ProductListFlowMapper<T>(
    private val downstream: FlowCollector<ProductListState>
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // The list's element type isn't checked by the cast, so wrong elements fail only when they
        // are read.
        val state = when (value) {
            is Resource.Error -> ProductListState(error = ProductListState.ProductListError.ProductListNoError)
            is Resource.Loading -> ProductListState(loading = true)
            is Resource.Success
              -> ProductListState(products = value.data as List<ProductDto>)
            else -> ProductListState()
        }
        downstream.emit(state)
    }
}
