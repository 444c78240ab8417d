/*
 * Builds the account deletion screen: a Scaffold with a titled top bar and a scrolling column of
 * explanatory text followed by two rounded, surface-coloured boxes. The first box has a phone
 * icon, a header, a body and a button that calls requestAccountDeletion. The second box has a
 * globe icon with a header and a body and has no action. The Android Context is read once at the
 * top and passed down so the button's click handler, which is not composable, can use it.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.NavActions
import app.ui.common.AppTopBar
import com.lanlarix.whitelabel.R

@Composable
fun DeleteAccountScreen(modifier: Modifier, router: NavActions) {
    // LocalContext can only be read during composition, so it is captured here for later use in
    // the click lambda.
    val context = LocalContext.current
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { DeleteAccountTopBar() }
    ) {
        // Scaffold supplies the padding that keeps the content clear of the top bar; dropping
        // padding(it) would draw text underneath it.
        DeleteAccountContent(
            modifier = Modifier.fillMaxSize().padding(it),
            context = context,
            router = router
        )

    }
}


@Composable
fun DeleteAccountContent(
    modifier: Modifier,
    context: Context,
    router: NavActions
) {
    // Padding comes before verticalScroll, so the 12dp margin stays fixed while the inner content
    // scrolls; rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
    ) {

        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.settings_delete_account_line4),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.settings_manage_subscriptions_line1),
        )
        Text(
            text = stringResource(id = R.string.settings_delete_account_line6),
        )
        // Together with the next spacer this leaves a 24dp gap before the first box.
        Spacer(modifier = Modifier.height(12.dp))



        Spacer(modifier = Modifier.height(12.dp))


        // The background is drawn before the padding, so the 12dp inner padding sits inside the
        // rounded coloured area.
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(5.dp))
                .padding(12.dp)
        )

        {

            Row {
                Icon(
                    imageVector = Icons.Default.Phone,
                    contentDescription = "phone"
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(id = R.string.settings_delete_account_box1_header),
                    style = MaterialTheme.typography.h6
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = stringResource(id = R.string.settings_delete_account_box1_body))
            Spacer(modifier = Modifier.height(5.dp))
            // The handler uses the Context captured in DeleteAccountScreen, and it runs on each
            // click without any confirmation step.
            Button(onClick = { requestAccountDeletion(context) }) {
                Text(text = stringResource(id = R.string.settings_delete_account_button))
            }

        }

        // This 5dp spacer separates the two boxes.
        Spacer(modifier = Modifier.height(5.dp))

        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(5.dp))
                .padding(12.dp),
        ) {

            Row {
                Icon(imageVector = Icons.Default.Public, contentDescription = "public")
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(id = R.string.settings_delete_account_box2_header),
                    style = MaterialTheme.typography.h6
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = stringResource(id = R.string.settings_delete_account_box2_body))
        }
    }



}


@Composable
fun DeleteAccountTopBar() {
    // Passes, in order, a Text with the screen's title, a full-width modifier, an empty lambda and
    // the primary theme colour.
    AppTopBar(
        { Text(text = stringResource(id = R.string.settings_delete_account)) },
        Modifier.fillMaxWidth(),
        {},
        MaterialTheme.colors.primary
    )
}
