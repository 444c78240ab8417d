/*
 * Has the same body as defaultPaddingModifier: horizontal system-bar inset padding, with the top
 * and bottom left untouched.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.composedPaddingModifier() = this.composed {
    // The insets are read from the composition, so the padding follows inset changes such as
    // rotation.
    padding(
        rememberInsetsPaddingValues(
            LocalWindowInsets.current.systemBars,
            applyStart = true,
            applyTop = false,
            applyEnd = true,
            applyBottom = false,
        )
    )
}
