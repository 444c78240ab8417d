package app.register

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.lanlarix.auth.R

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Clickable terms text; tapping a tagged part opens the URL stored in its annotation.
 */
@Composable
fun ChannelTerms(channelName: String, channelTag: String?, modifier: Modifier = Modifier, content: @Composable AnnotatedString.Builder.() -> Unit = { appendTermsText(channelName, channelTag) }) {
    // Capacity 0 is only an initial size hint; the builder grows as content appends text.
    val annotatedString = AnnotatedString.Builder(0)
    
    // Build the annotated string
    content(annotatedString)

    // Built once per composition so the click handler reads the same annotations that were laid
    // out.
    val finalString = annotatedString.toAnnotatedString()
    val uriHandler = LocalUriHandler.current
    
    // Both tags are checked on every tap; a tap outside any tagged range matches neither and does
    // nothing.
    ClickableText(
        finalString,
        modifier.heightIn(min = 48.dp),
        onClick = { offset ->
            finalString.getStringAnnotations("ChannelTermTag", offset, offset).firstOrNull()?.let {
                // Ranges are queried at the single tapped offset, so only a span covering that
                // character opens.
                uriHandler.openUri(it.item)
            }
            finalString.getStringAnnotations("LanlarixTermTag", offset, offset).firstOrNull()?.let {
                uriHandler.openUri(it.item)
            }
        }
    )
}

/**
 * Appends the channel terms and the service terms, each tagged with the URL it opens.
 */
@Composable
fun AnnotatedString.Builder.appendTermsText(channelName: String, channelTag: String?) {
    val formattedTerms = stringResource(R.string.auth_terms_format, channelName)
    
    // A null or empty tag gets no annotation, so that text stays unclickable and uses the plain
    // colour.
    if (!channelTag.isNullOrEmpty()) {
        // Add URL as string annotation for channel terms
        pushStringAnnotation("ChannelTermTag", channelTag)
        
        val channelStyle = SpanStyle(
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Bold
        )
        withStyle(channelStyle) { append(formattedTerms) }
        // pop closes the annotation pushed above; without it the following "and" text would also
        // open the channel URL.
        pop()
    } else {
        // Plain text when there is no URL
        val plainStyle = SpanStyle(color = MaterialTheme.colors.onSurface)
        withStyle(plainStyle) { append(formattedTerms) }
    }
    
    // Spaces are appended outside any style so they carry no link or colour.
    append(" ")
    
    // "and" text
    val andStyle = SpanStyle(color = MaterialTheme.colors.onSurface)
    withStyle(andStyle) { append(stringResource(R.string.auth_terms_and)) }
    append(" ")
    
    // Add service terms URL annotation
    pushStringAnnotation("LanlarixTermTag", "https://eula.vendor.example")
    
    val linkStyle = SpanStyle(
        color = MaterialTheme.colors.primary,
        fontWeight = FontWeight.Bold
    )
    withStyle(linkStyle) { append(stringResource(R.string.auth_terms_format, stringResource(R.string.auth_lanlarix))) }
    // Closes the service terms annotation so nothing appended later becomes part of that link.
    pop()
}
