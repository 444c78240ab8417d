package app.player.ui

import androidx.compose.runtime.Composable
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import kotlinx.coroutines.flow.StateFlow

/**
 * The mini player under the name and argument names SheetContentLayout uses: hide is the bar's
 * hide button, close the tap on the bar (the full-screen toggle).
 */
@Composable
fun AudioPlayerComponentsRowPlaybackControls(
    playbackState: StateFlow<LanlarixPlaybackState>,
    playerState: PlayerState,
    onHideClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onStopClicked: () -> Unit
) = MiniPlayer(
    playbackState = playbackState,
    playerState = playerState,
    togglePlayerVisible = onHideClicked,
    onToggleFullScreenPlayer = onCloseClicked,
    onPlayPauseClicked = onPlayPauseClicked,
    onStopClicked = onStopClicked
)

