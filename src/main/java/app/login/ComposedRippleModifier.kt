/*
 * Pads a modifier by the navigation-bar insets on the start, end and bottom edges, but not the
 * top.
 */
package app.login

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Typed as a composable lambda because reading LocalWindowInsets and remembering padding both need
 * a composition.
 */
val ComposedRippleModifier: @Composable Modifier.() -> Modifier = {
    padding(rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, true, false, true, true))
}
