/*
 * Modifier that keeps content clear of the navigation bar on the start, end and bottom edges while
 * leaving the top unpadded.
 */
package app.register

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Built with composed so the inset lookup and the remembered padding run per element during
 * composition.
 */
fun Modifier.WindowInsetsModifierCopy(): Modifier = composed {
    val currentInsets = rememberInsetsPaddingValues(
        LocalWindowInsets.current.navigationBars,
        applyStart = true,
        applyTop = false,
        applyEnd = true,
        applyBottom = true
    )
    padding(currentInsets)
}
