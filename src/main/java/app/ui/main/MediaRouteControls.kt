/*
 * Composable that shows MediaRouteControl at full width with its controller open at launch,
 * passing the playback and player flows, the play, pause and stop handlers, the cast device volume
 * flow and the route button callback straight through.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.mediarouter.app.MediaRouteButton
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.player.ui.MediaRouteControl
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun MediaRouteControls(
    playbackState: StateFlow<LanlarixPlaybackState?>,
    playerState: StateFlow<PlayerState?>,
    onVisibilityChange: (Boolean) -> Unit,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    onStopClick: () -> Unit,
    volumeLevel: StateFlow<Int>,
    onRouteButtonReady: (MediaRouteButton?) -> Unit,
) {
    // Remembered per onVisibilityChange, so the same collapse callback survives recomposition;
    // collapsing calls onVisibilityChange(false).
    val onCollapse = remember(onVisibilityChange) { DismissCallback(onVisibilityChange) }
    MediaRouteControl(
        modifier = Modifier.fillMaxWidth(),
        playbackState = playbackState,
        playerState = playerState,
        onCollapse = onCollapse,
        showControllerOnLaunch = true,
        onPlayClick = onPlayClick,
        onPauseClick = onPauseClick,
        onStopClick = onStopClick,
        currentCastedDeviceVolume = volumeLevel,
        onRouteButtonReady = onRouteButtonReady,
    )
}
