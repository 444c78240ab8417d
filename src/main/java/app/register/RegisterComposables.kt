/*
 * Provides two composable text labels for sign-up. One is button row content with a RowScope
 * receiver, and the other shows the signing-up message.
 */
package app.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

public object RegisterComposables {
    public val signupButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.auth_signup))
    }
    public val signingUpMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signing_up_message))
    }
}
