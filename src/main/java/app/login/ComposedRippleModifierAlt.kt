/*
 * Applies the same navigation-bar padding as ComposedRippleModifier: start, end and bottom, with
 * the top left unpadded.
 */
package app.login

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Must be called from composition, since it reads LocalWindowInsets.current and remembers the
 * padding values.
 */
val ComposedRippleModifierAlt: @Composable Modifier.() -> Modifier = {
    padding(rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, true, false, true, true))
}
