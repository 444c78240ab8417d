/*
 * Holds the composable content for the product list's title row and bottom spacer as shared lambda
 * values.
 */
package billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlarix.whitelabel.R

object ProductSingletons {
    /**
     * Stored as vals, so the list receives the same lambda instance on every recomposition.
     */
    val storeTabTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.tab_store),
            style = MaterialTheme.typography.displayMedium,
        )
    }

    val listFooterLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
