/*
 * Shows app content with a connectivity banner that slides over its top edge whenever the network
 * state is anything other than Available. NetworkStatus collects the monitor's state flow while
 * the lifecycle is at least STARTED and passes each state to both the content and banner lambdas.
 * The banner sits on a Surface whose colours animate per state. NetworkStatusIndicator is the
 * default banner body and picks a message for each state.
 */
package app.connectivity

import android.net.NetworkRequest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.connectivity.NetworkMonitor.State
import androidx.compose.animation.animateContentSize
import com.lanlarix.resources.R

@Composable
fun NetworkStatus(
    modifier: Modifier = Modifier,
    networkMonitor: NetworkMonitor = run {
        // The request comes from a builder with nothing set, and it is only used when remember
        // creates a new monitor, so one monitor lives for each context across recompositions.
        val request = NetworkRequest.Builder().build()
        val context = LocalContext.current
        remember(context) { NetworkMonitor(context, request) }
    },
    banner: @Composable (State) -> Unit = NetworkBanner.bannerContent,
    content: @Composable (State) -> Unit
) {
    // Keying remember on the monitor and the lifecycle owner means the lifecycle-bound flow is
    // rebuilt only when either one changes. State.Connecting is shown until the first value
    // arrives.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only collect network updates while the lifecycle is at least STARTED
    val networkState by remember(
        key1 = networkMonitor,
        key2 = lifecycleOwner
    ) { networkMonitor.networkStates.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED) }
        .collectAsState(initial = State.Connecting)
    Box(
        modifier = modifier
    ) {
        // Content is drawn first so that the banner, drawn later in the same Box, overlays its top
        // edge.
        content(networkState)
        // An offset of minus the full height makes the banner slide down from above on entry and
        // back up on exit.
        AnimatedVisibility(
            visible = networkState !is State.Available,
            enter = slideInVertically(
                initialOffsetY = { -it }
            ),
            exit = slideOutVertically(
                targetOffsetY = { -it }
            )
        ) {
            // The Available arm applies only while the banner is sliding out, because the banner
            // is hidden in that state.
            val containerColor by animateColorAsState(
                targetValue = when (networkState) {
                    State.Connecting -> MaterialTheme.colors.primary
                    State.Losing -> MaterialTheme.colors.secondary
                    State.Lost -> MaterialTheme.colors.error
                    State.Unavailable -> MaterialTheme.colors.error
                    is State.Available -> MaterialTheme.colors.primary
                }
            )
            val contentColor by animateColorAsState(
                targetValue = when (networkState) {
                    State.Connecting -> MaterialTheme.colors.onPrimary
                    State.Losing -> MaterialTheme.colors.onSecondary
                    State.Lost -> MaterialTheme.colors.onError
                    State.Unavailable -> MaterialTheme.colors.onError
                    is State.Available -> MaterialTheme.colors.onPrimary
                }
            )
            // animateContentSize smooths height changes when the message switches, for example
            // between the spinner row and single-line text.
            Surface(
                modifier = Modifier.fillMaxWidth().animateContentSize(),
                color = containerColor,
                contentColor = contentColor,
                elevation = 4.dp
            ) {
                // Makes body2 the default style for any Text that the banner draws.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.body2,
                    content = { banner(networkState) }
                )
            }
        }
    }
}

@Composable
fun NetworkStatusIndicator(
    state: State,
    modifier: Modifier = Modifier
) {
    // Crossfade fades between the old and new state's layouts instead of swapping them abruptly.
    Crossfade(targetState = state) { state ->
        when {
            state == State.Losing -> {
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The spinner takes LocalContentColor, so inside the banner Surface it matches
                    // the animated text colour.
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        color = LocalContentColor.current,
                        strokeWidth = 1.dp,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(text = stringResource(id = R.string.resources_message_losing_internet))
                }
            }
            state == State.Unavailable || state == State.Lost -> {
                Text(
                    modifier = modifier,
                    text = stringResource(id = R.string.resources_message_no_internet),
                    textAlign = TextAlign.Center
                )
            }
            // This message is visible only during the banner's exit animation, once the state has
            // become Available.
            state is State.Available -> {
                Text(
                    modifier = modifier,
                    text = stringResource(id = R.string.resources_message_internet_available),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
