package app.auth2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.connectivity.NetworkState
import ui.scaffold.Scaffold

/**
 * Frame of the auth screens: the scrolling scaffold with the offline banner; [content] receives
 * the current network state.
 */
@Composable
fun AuthScreen(
    modifier: Modifier = Modifier,
    content: @Composable (networkState: NetworkState) -> Unit,
) {
    Scaffold(modifier = modifier) { networkState ->
        content(networkState)
    }
}
