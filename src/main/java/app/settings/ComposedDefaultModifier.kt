/*
 * Pads a composable by the system-bar insets on its start and end sides only, leaving the top and
 * bottom unpadded.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * composed defers building the padding until composition, so LocalWindowInsets is read and the
 * padding values are remembered at each use site.
 */
fun Modifier.defaultPaddingModifier() = this.composed {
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
