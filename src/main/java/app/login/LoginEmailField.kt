package app.login

import android.net.Uri
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

/**
 * The forgot-password link under the login fields: opens the password reset page with the
 * channel's domain and the e-mail typed so far (empty when none).
 */
@Composable
fun LoginEmailField(email: String, domain: String?, modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current
    val url = stringResource(R.string.auth_forgot_password_url)
    TextButton(
        onClick = {
            val uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("domain", domain.orEmpty())
                .appendQueryParameter("email", email)
                .build()
            uriHandler.openUri(uri.toString())
        },
        modifier = modifier,
    ) {
        Text(text = stringResource(R.string.auth_forgot_password))
    }
}
