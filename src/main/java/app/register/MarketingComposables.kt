/*
 * Holds two composable lambdas that show the localized marketing and analytics opt-in labels. They
 * render text only and hold no checked state.
 */
package app.register

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

public object MarketingComposables {
    public val marketingOptInText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.auth_lanlarix_marketing_optin))
    }

    public val analyticsOptInText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.auth_analytics_optin))
    }
}
