/*
 * Stand-in for the html-text library (de.charlex.compose:html-text), which is not served here.
 * Only the member the app calls: HtmlText renders the HTML's text (bold, italic, underline) and
 * its links through android.text.Html.fromHtml; a link click calls linkClicked(url).
 */
package de.charlex.compose

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    linkClicked: ((String) -> Unit)? = null,
    flags: Int = Html.FROM_HTML_MODE_COMPACT,
    URLSpanStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
) {
    val annotated = remember(text, flags, URLSpanStyle, linkClicked) {
        Html.fromHtml(text, flags).toAnnotatedString(URLSpanStyle, linkClicked)
    }
    Text(
        text = annotated,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

private fun Spanned.toAnnotatedString(
    urlSpanStyle: SpanStyle,
    linkClicked: ((String) -> Unit)?,
): AnnotatedString = buildAnnotatedString {
    val spanned = this@toAnnotatedString
    // fromHtml ends paragraphs with line breaks; trailing ones would only add empty lines.
    val plain = spanned.toString().trimEnd()
    append(plain)
    for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
        val start = spanned.getSpanStart(span).coerceAtMost(plain.length)
        val end = spanned.getSpanEnd(span).coerceAtMost(plain.length)
        if (start >= end) continue
        // Only links, bold, italic and underline survive; other spans fromHtml produces, such as
        // text colour or strikethrough, are dropped here, where the html-text library styles them.
        when (span) {
            is URLSpan -> {
                val url = span.url
                // With linkClicked null a tap does nothing here; the html-text library then opens
                // the URL through the URI handler.
                addLink(
                    LinkAnnotation.Clickable(
                        tag = url,
                        styles = TextLinkStyles(style = urlSpanStyle),
                        linkInteractionListener = { linkClicked?.invoke(url) },
                    ),
                    start,
                    end,
                )
            }
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                    start,
                    end,
                )
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    }
}
