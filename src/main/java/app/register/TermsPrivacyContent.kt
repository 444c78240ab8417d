package app.register

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import com.lanlarix.auth.R

/**
 * Content of the EULA row: the styled [R.string.auth_eula_optin] text and a space, followed by
 * the channel's terms and privacy fragments from [ChannelTerms].
 */
@Composable
internal fun AnnotatedString.Builder.TermsPrivacyContent(
    channelName: String,
    privacyUrl: String?,
) {
    // Only the opt-in text takes the primary color; the space and channel fragments keep the
    // surrounding style.
    withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
        append(stringResource(R.string.auth_eula_optin))
    }
    // Separates the opt-in text from the channel fragments, which would otherwise run together.
    append(" ")
    // A null privacyUrl is passed on unchanged.
    appendTermsText(channelName, privacyUrl)
}
