/*
 * Adds padding equal to the system bar insets on the start, end and bottom edges, leaving the top
 * unpadded.
 */
package app.home.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object SystemBarsPaddingModifier {
    /**
     * composed is needed to read LocalWindowInsets and remember the padding values.
     */
    fun Modifier.systemBarsPadding(): Modifier = composed {
        padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.systemBars,
                applyStart = true,
                applyTop = false,
                applyEnd = true,
                applyBottom = true
            )
        )
    }
}
