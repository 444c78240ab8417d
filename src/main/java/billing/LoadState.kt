/*
 * Outcome of a product load: a product list or a failure.
 */
package billing

sealed interface LoadState {
    class Loaded(products: ArrayList<ProductWithDetails>): LoadState {
        val products: List<ProductWithDetails> = products
    }
    class Failed(message: String): LoadState
}
