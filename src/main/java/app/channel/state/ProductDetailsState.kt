/*
 * Screen state for one product: the defaults mean idle, and the mapper sets only one field per
 * state.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ProductDetailsDto

data class ProductDetailsState(
    val product: ProductDetailsDto? = null,
    val loading: Boolean = false,
    val error: ProductDetailsError? = null
) {
    sealed class ProductDetailsError {
        object ProductDetailsNoError : ProductDetailsError()
    }
}
