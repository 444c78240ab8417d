/*
 * Builds the animated consent section of the registration form. RegisterForm stacks four
 * OptInCheckbox rows in a Column and holds no state of its own. OptInCheckbox wraps a themed
 * checkbox and a label in AnimatedVisibility, using the negating selectors as its vertical slide
 * offsets.
 */
package app.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlarix.auth.R

/**
 * Renders a single opt-in row: the [Checkbox] followed by [label]. The row slides and fades
 * in and out with [visible].
 */
@Composable
private fun OptInCheckbox(
    visible: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
) {
    // AnimatedVisibility passes the row's full height to both selectors, so a 48 px row starts at
    // -48, slides down into place, and on exit moves back to -48 while fading.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = NegateIntSelectorA),
        exit = fadeOut() + slideOutVertically(targetOffsetY = NegateIntSelectorB),
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // Only the ticked color is overridden to primaryVariant; the other checkbox colors
            // keep their defaults.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primaryVariant),
            )
            // Label text without its own style inherits body2 from this provider.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.body2,
                content = label,
            )
        }
    }
}

/**
 * Consent check boxes of the registration form: EULA with the channel's terms and privacy
 * links, channel marketing, marketing and analytics. Each row is only shown while its
 * visibility flag is set.
 */
@Composable
fun RegisterForm(
    modifier: Modifier = Modifier,
    channelName: String,
    privacyUrl: String?,
    eulaVisible: Boolean,
    eulaChecked: Boolean,
    onEulaCheckChanged: (Boolean) -> Unit,
    channelMarketingVisible: Boolean,
    channelMarketingChecked: Boolean,
    onChannelMarketingChanged: (Boolean) -> Unit,
    marketingVisible: Boolean,
    marketingChecked: Boolean,
    onLanlarixMarketingChanged: (Boolean) -> Unit,
    analyticsVisible: Boolean,
    analyticsChecked: Boolean,
    onAnalyticsOptInChanged: (Boolean) -> Unit,
) {
    // animateContentSize smooths the column's height change as rows appear or disappear.
    Column(modifier = modifier.animateContentSize()) {
        // The checked state comes only from the caller, so a tap shows only after
        // onEulaCheckChanged leads to a new eulaChecked value.
        OptInCheckbox(
            visible = eulaVisible,
            checked = eulaChecked,
            onCheckedChange = onEulaCheckChanged,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // TermsPrivacyContent extends AnnotatedString.Builder, so this lambda builds the EULA
            // label into an annotated string.
            ChannelTerms(channelName, privacyUrl, Modifier) {
                TermsPrivacyContent(channelName, privacyUrl)
            }
        }
        // Rows keep this fixed order whichever are visible, and a hidden row takes no space once
        // its exit animation ends.
        OptInCheckbox(
            visible = channelMarketingVisible,
            checked = channelMarketingChecked,
            onCheckedChange = onChannelMarketingChanged,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // channelName fills the format argument of this string.
            Text(stringResource(R.string.auth_channel_marketing_optin, channelName))
        }
        OptInCheckbox(
            visible = marketingVisible,
            checked = marketingChecked,
            onCheckedChange = onLanlarixMarketingChanged,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_marketing_optin))
        }
        OptInCheckbox(
            visible = analyticsVisible,
            checked = analyticsChecked,
            onCheckedChange = onAnalyticsOptInChanged,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_analytics_optin))
        }
    }
}
