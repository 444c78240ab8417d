package app.content.reader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.AccountTree, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(text = stringResource(R.string.login_or_signup))
        }
    }

    /**
     * Lambda for the visit store button.
     */
    val visitStoreLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.visit_store))
    }

    /**
     * Lambda for the warning shown when an item cannot be purchased in the app.
     */
    val cannotPurchaseWarningLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Warning, contentDescription = "Warning", tint = MaterialTheme.colors.error)
                Spacer(Modifier.width(8.dp))
                Text(text = stringResource(R.string.this_item_cannot_be_purchased_in_the_app))
            }
        }
    }
}
