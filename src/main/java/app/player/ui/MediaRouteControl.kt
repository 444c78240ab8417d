/*
 * Combines an embedded MediaRouteButton with a collapsible strip of playback controls, both fed by
 * collected state flows. One flow sets the button's icon, another the title and a third the play
 * or pause choice, while a locally remembered flag decides whether the strip shows. Click handlers
 * are passed straight through, except collapse, which also hides the strip.
 */
package app.player.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastState
import com.lanlarix.whitelabel.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Cast mini controller: the route button (handed to onRouteButtonReady when built; connected
 * icon while the Cast state is CONNECTED) and, while shown, the current title with play or
 * pause, stop and collapse. showControllerOnLaunch decides whether the controls start shown.
 */
@Composable
fun MediaRouteControl(
    modifier: Modifier = Modifier,
    playbackState: StateFlow<LanlarixPlaybackState?>,
    playerState: StateFlow<PlayerState?>,
    onCollapse: () -> Unit,
    showControllerOnLaunch: Boolean,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    onStopClick: () -> Unit,
    currentCastedDeviceVolume: StateFlow<Int>,
    onRouteButtonReady: (MediaRouteButton?) -> Unit,
) {
    // The collected value is compared with CastState.CONNECTED in the button's update block to
    // pick the icon.
    val castState = currentCastedDeviceVolume.collectAsState().value
    val currentPlayerState = playerState.collectAsState().value
    // Empty when there is no state, no item or no title.
    val title = playbackState.collectAsState().value?.currentMediaItem?.mediaMetadata?.title?.toString() ?: ""
    // Seeded once from showControllerOnLaunch; later changes to that parameter are ignored, and
    // only the collapse button here changes it.
    val showController = remember { mutableStateOf(showControllerOnLaunch) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The factory runs once to create the view; update runs again on recompositions, so a new
        // Cast state swaps the icon.
        AndroidView(
            factory = { context ->
                MediaRouteButton(context).apply {
                    // Shown even when no route is found, so the button does not disappear.
                    setAlwaysVisible(true)
                    routeSelector = MediaRouteSelector.Builder()
                        .addControlCategory(
                            CastMediaControlIntent.categoryForCast(
                                CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
                            )
                        )
                        .build()
                    // The callback gets this button once, when it is created.
                    onRouteButtonReady(this)
                }
            },
            modifier = Modifier.size(40.dp),
            update = { button ->
                button.setRemoteIndicatorDrawable(
                    ContextCompat.getDrawable(
                        button.context,
                        if (castState == CastState.CONNECTED) R.drawable.ic_baseline_cast_connected_24
                        else R.drawable.ic_baseline_cast_24
                    )
                )
            }
        )
        if (showController.value) {
            // Takes the remaining width and ellipsises a long title on one line.
            Text(text = title, modifier = Modifier.weight(1f).padding(horizontal = 8.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Buffering counts as playing, so pause is offered; any other state, or null, offers
            // play.
            if (currentPlayerState == PlayerState.STATE_PLAYING || currentPlayerState == PlayerState.STATE_BUFFERING) {
                IconButton(onClick = onPauseClick) {
                    Icon(painter = painterResource(id = R.drawable.ic_baseline_pause_24), contentDescription = "pause")
                }
            } else {
                IconButton(onClick = onPlayClick) {
                    Icon(painter = painterResource(id = R.drawable.ic_round_play_arrow_24), contentDescription = "play")
                }
            }
            // Stop leaves the strip shown.
            IconButton(onClick = onStopClick) {
                Icon(painter = painterResource(id = R.drawable.ic_baseline_stop_24), contentDescription = "stop")
            }
            // The strip is hidden locally before onCollapse is called, so it stays hidden whatever
            // the caller does.
            IconButton(onClick = {
                showController.value = false
                onCollapse()
            }) {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "collapse")
            }
        }
    }
}
