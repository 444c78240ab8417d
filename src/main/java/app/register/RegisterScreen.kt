/*
 * Draws a prompt that pairs a "not registered" text with a bold, uppercased sign-up link, and
 * calls onRegisterClick only when the link part is tapped. The tagged span in the AnnotatedString
 * marks the clickable range, and each tap offset is checked against it.
 */
package app.register

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanlarix.auth.R
import java.util.Locale

@Composable
public fun RegisterScreen(modifier: Modifier = Modifier, onRegisterClick: () -> Unit) {
    val colors = MaterialTheme.colors
    val text1 = stringResource(R.string.auth_not_registered)
    val text2 = stringResource(R.string.auth_signup)
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = colors.onSurface)) {
            append(text1)
        }
        // Only the part after this annotation reacts to clicks.
        pushStringAnnotation(tag = "Register", annotation = "")
        // The space sits inside the annotated range, so tapping it also triggers registration.
        append(" ")
        withStyle(SpanStyle(color = colors.primary, fontWeight = FontWeight.Bold)) {
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            append(text2.uppercase(Locale.ROOT))
        }
        pop()
    }
    // The lambda is remembered by the text and the callback, so ClickableText gets the same lambda
    // until one of them changes.
    val clickable = remember(annotatedText, onRegisterClick) {
        { offset: Int ->
            val annotation: AnnotatedString.Range<String>? =
                annotatedText.getStringAnnotations(tag = "Register", start = offset, end = offset)
                    .firstOrNull()
            // A tap on the leading text finds no "Register" annotation and does nothing.
            when { annotation != null -> onRegisterClick.invoke(); else -> { Unit } }
            Unit
        }
    }
    // At least 48 dp high whatever modifier is passed, so the text is never clipped.
    ClickableText(text = annotatedText, modifier = modifier.heightIn(min = 48.dp), onClick = clickable)
}
