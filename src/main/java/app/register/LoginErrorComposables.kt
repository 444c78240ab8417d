/*
 * Maps a LoginError to a localized, full-width Text with vertical padding. InvalidAuth,
 * ServerError, RequestFailed, DuplicateAccount and EulaRequired each get a string resource. Any
 * other value renders nothing.
 */
package app.register

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.singletons.DuplicateAccount
import app.singletons.EulaRequired
import app.singletons.InvalidAuth
import app.singletons.LoginError
import app.singletons.RequestFailed
import app.singletons.ServerError
import com.lanlarix.auth.R

public object LoginErrorComposables {
    /**
     * Every branch shares one modifier, full width with 8 dp above and below, so all the messages
     * line up the same way.
     */
    public val loginErrorMessage: @Composable (LoginError) -> Unit = { error ->
        val modifier: Modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
        when (error) {
            InvalidAuth -> Text(
                text = stringResource(R.string.auth_error_login_message_invalid_auth),
                modifier = modifier,
            )
            ServerError -> Text(
                text = stringResource(R.string.auth_error_login_message_server_error),
                modifier = modifier,
            )
            // A failed request shows the server-error text, so the user sees no difference between
            // the two cases.
            RequestFailed -> Text(
                text = stringResource(R.string.auth_error_login_message_server_error),
                modifier = modifier,
            )
            // This case uses the register duplicate-account string rather than a login one.
            DuplicateAccount -> Text(
                text = stringResource(R.string.auth_error_register_message_duplicate),
                modifier = modifier,
            )
            EulaRequired -> Text(
                text = stringResource(R.string.auth_error_login_message_eula_required),
                modifier = modifier,
            )
            else -> { Unit }
        }
    }
}
