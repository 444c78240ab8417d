package app.register

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.singletons.RegisterUiState

/**
 * Message of the last registration: the error text for [state], centred in the error colour;
 * nothing before an attempt or for outcomes without a message.
 */
@Composable
fun RegisterTitle(modifier: Modifier = Modifier, state: RegisterUiState?) {
    // Text drawn for any error inherits this centred style and the error colour.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
        LocalContentColor provides MaterialTheme.colors.error,
    ) {
        // When the state becomes null nothing is drawn, so the previous message fades out. The
        // size change is animated.
        Crossfade(targetState = state, modifier = modifier.animateContentSize(), label = "") { target ->
            if (target != null) {
                LoginErrorComposables.loginErrorMessage(target)
            }
        }
    }
}
