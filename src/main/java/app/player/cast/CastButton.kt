package app.player.cast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastState
import com.lanlarix.whitelabel.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Cast route button of the full audio player, built like the video player's: default receiver,
 * always visible, connected icon while a Cast session is connected. The button is handed to
 * onUpdateCastMediaRouteButton when created, so the activity can open its route dialog.
 */
@Composable
fun RowScope.CastButton(
    castState: StateFlow<Int>,
    castButtonStateFlow: StateFlow<MediaRouteButton?>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit
) {
    // Collected at the top so that a change recomposes this button and reruns update with the new
    // state.
    val currentCastState = castState.collectAsState().value
    AndroidView(
        factory = { context ->
            MediaRouteButton(context).apply {
                // The button stays visible even when no Cast routes have been found.
                setAlwaysVisible(true)
                // Restricted to routes that can run the default media receiver.
                routeSelector = MediaRouteSelector.Builder()
                    .addControlCategory(
                        CastMediaControlIntent.categoryForCast(
                            CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
                        )
                    )
                    .build()
                // factory runs once per created view, so the button is handed out once, already
                // configured.
                onUpdateCastMediaRouteButton(this)
            }
        },
        modifier = Modifier.weight(1f).size(24.dp),
        update = { button ->
            button.setRemoteIndicatorDrawable(
                ContextCompat.getDrawable(
                    button.context,
                    if (currentCastState == CastState.CONNECTED) R.drawable.ic_baseline_cast_connected_24
                    else R.drawable.ic_baseline_cast_24
                )
            )
        }
    )
}
