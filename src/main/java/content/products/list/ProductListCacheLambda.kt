package content.products.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Trailing spacer below the product list
val ProductListCacheLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
