/*
 * Renders the register screen for the current ScreenState, crossfading from one state's content to
 * the next, with a centred text style and themed content colour shared by everything inside.
 */
package app.register

import androidx.compose.animation.Crossfade
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import c6.e
import model.ScreenState

@Composable
fun RegisterScreen(
    modifier: Modifier = Modifier,
    state: ScreenState,
) {
    // Centred text style and themed content colour for the crossfaded content.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.i.copy(textAlign = TextAlign.Center),
        LocalContentColor provides MaterialTheme.colors.b(),
    ) {
        // StateContent gets the lambda's target, not state, so the layer that is fading out keeps
        // drawing its old state.
        Crossfade(
            targetState = state,
            modifier = modifier.e(),
        ) { target ->
            StateContent(target)
        }
    }
}
