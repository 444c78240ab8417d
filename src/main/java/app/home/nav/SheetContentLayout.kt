/*
 * Draws the audio mini player inside the sheet and wires its buttons to shared state. The hide
 * button sets the tri-state visibility to false, and the full-screen button goes through
 * ToggleFullScreenAudioRef into MediaPlayerScreen.toggleFullScreenAudioPlayer.
 */
package app.home.nav

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.player.ui.MiniPlayer
import app.ui.main.CommentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the values passed down from PlayerContent. invoke must run inside composition because it
 * composes MiniPlayer.
 */
class SheetContentLayout(
    private val mediaPlayerState: StateFlow<LanlarixPlaybackState>,
    private val playerState: PlayerState,
    private val isExpanded: MutableState<Boolean?>,
    private val onPlayPauseClicked: () -> Unit,
    private val onStopClicked: () -> Unit,
    private val isFullScreenAudioPlayerVisible: MutableState<CommentAction>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val isVisibleFullScreenVideoPlayerView: State<Boolean>,
    private val isExpandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Keyed on the state object, so the same hide action is reused across recompositions even
        // though this class is rebuilt each time. Writing false collapses the UI to the tab.
        val onHideClicked = remember(isExpanded) { HideAudioPlayerAction(isExpanded) }
        // A new toggle object is created on each composition, while the play, pause and stop
        // callbacks pass through unchanged.
        MiniPlayer(
            playbackState = mediaPlayerState,
            playerState = playerState,
            togglePlayerVisible = onHideClicked,
            onToggleFullScreenPlayer = ToggleFullScreenAudioRef(
                sheetDisplayType = isFullScreenAudioPlayerVisible,
                coroutineScope = coroutineScope,
                sheetState = sheetState,
                isVisibleAudioPlayerView = isVisibleFullScreenVideoPlayerView,
                expandedState = isExpandedState
            ),
            onPlayPauseClicked = onPlayPauseClicked,
            onStopClicked = onStopClicked
        )
    }
}
