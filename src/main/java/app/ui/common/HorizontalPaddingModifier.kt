/*
 * Pads only the start and end sides by the navigation-bar insets. For example, a bar on the end
 * side gives end padding alone.
 */
package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.HorizontalPaddingModifier(): Modifier = composed {
    // Insets are read and remembered during composition, hence composed.
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.navigationBars,
            applyStart = true,
            applyTop = false,
            applyEnd = true,
            applyBottom = false,
        )
    )
}
