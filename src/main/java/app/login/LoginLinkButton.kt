/*
 * Builds one tappable label from two string resources and styles the second part as a bold,
 * primary-coloured, upper-cased word.
 */
package app.login

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanlarix.auth.R
import java.util.Locale

/**
 * The register screen's way back to login: the already-registered text followed by the login
 * word; a tap anywhere on it switches to the login screen.
 */
@Composable
fun LoginLinkButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Colours and strings are read here because the buildAnnotatedString builder is not composable
    // and cannot call them itself.
    val colors = MaterialTheme.colors
    val text1 = stringResource(R.string.auth_already_registered)
    val text2 = stringResource(R.string.auth_login)
    // The 48 dp minimum height keeps the tap target at the usual accessible size.
    TextButton(onClick = onClick, modifier = modifier.heightIn(min = 48.dp)) {
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(color = colors.onSurface)) { append(text1) }
                append(" ")
                withStyle(SpanStyle(color = colors.primary, fontWeight = FontWeight.Bold)) {
                    // Locale.ROOT keeps upper-casing independent of the device language, so a
                    // Turkish locale, for example, does not turn i into a dotted capital.
                    append(text2.uppercase(Locale.ROOT))
                }
            }
        )
    }
}
