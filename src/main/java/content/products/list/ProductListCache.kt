/*
 * Shared, reassignable trailing list item that starts as ProductListCacheLambda and is read by
 * each product list.
 */
package content.products.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ProductListCache {
    var cachedLambda: @Composable LazyItemScope.() -> Unit = ProductListCacheLambda
}
