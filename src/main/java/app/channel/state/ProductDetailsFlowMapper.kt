/*
 * Converts each Resource emission from upstream into one ProductDetailsState and forwards it, so
 * collectors get a fresh, self-contained state per emission rather than one merged with earlier
 * ones.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ProductDetailsDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/** Turns each resource emission into a [ProductDetailsState] and passes it downstream. */
class ProductDetailsFlowMapper<T>(
    private val downstream: FlowCollector<ProductDetailsState>
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // Success assumes its data is a ProductDetailsDto, and the cast throws otherwise. Errors
        // drop the throwable.
        val state = when (value) {
            is Resource.Error -> ProductDetailsState(error = ProductDetailsState.ProductDetailsError.ProductDetailsNoError)
            is Resource.Loading -> ProductDetailsState(loading = true)
            is Resource.Success
              -> ProductDetailsState(product = value.data as ProductDetailsDto)
            else -> ProductDetailsState()
        }
        downstream.emit(state)
    }
}
