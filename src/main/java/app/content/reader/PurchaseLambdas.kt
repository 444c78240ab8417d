package app.content.reader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlarix.whitelabel.R

/**
 * Contains pre-instantiated lambda functions for purchase-related operations and display.
 */
object PurchaseLambdas {

    /**
     * Lambda for the login or signup button.
     */
    val loginOrSignupLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.AccountTree, null)
        Spacer(Modifier.width(2.dp))
        Text(stringResource(R.string.login_or_signup), style = MaterialTheme.typography.button)
    }

    /**
     * Lambda for the visit store button.
     */
    val visitStoreLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.ShoppingCart, null)
        Spacer(Modifier.width(2.dp))
        Text(stringResource(R.string.visit_store))
    }

    /**
     * Lambda for the warning shown when an item cannot be purchased in the app.
     */
    val cannotPurchaseWarningLambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth()) {
            // Padding comes before align, so the 12.dp inset belongs to the row that the
            // full-width Box then centers; CannotPurchaseWarning uses the same 12.
            Row(Modifier.padding(12.dp).align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
                // This is the only icon in the object with a content description and a fixed tint;
                // the two button icons pass null and no tint.
                Icon(Icons.Filled.Warning, "Warning", tint = Color.Yellow)
                // A 5.dp gap here, against 2.dp in both button lambdas.
                Spacer(Modifier.width(5.dp))
                // Uses body2, while the login text uses button and the visit-store text passes no
                // style; the string is the same resource CannotPurchaseWarning reads.
                Text(stringResource(R.string.this_item_cannot_be_purchased_in_the_app), style = MaterialTheme.typography.body2)
            }
        }
    }
}
