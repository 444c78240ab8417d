/*
 * Screen state for the product list: the defaults mean idle, and each mapped state sets one field.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ProductDto

data class ProductListState(
    val products: List<ProductDto>? = null,
    val loading: Boolean = false,
    val error: ProductListError? = null
) {
    sealed class ProductListError {
        object ProductListNoError : ProductListError()
    }
}
