/*
 * Wraps MediaPlayerScreen.toggleFullScreenAudioPlayer as a no-argument callback for the mini
 * player's full-screen button, forwarding its captured states. Unlike ToggleAudioPlayerAction, it
 * never looks at audio visibility.
 */
package app.home.nav

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.main.CommentAction
import kotlinx.coroutines.CoroutineScope

class ToggleFullScreenAudioRef(
    private val sheetDisplayType: MutableState<CommentAction>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val isVisibleAudioPlayerView: State<Boolean>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call flips the expanded flag, and only the flip to true opens the sheet.
        MediaPlayerScreen.toggleFullScreenAudioPlayer(
            isPlaying = sheetDisplayType,
            coroutineScope = coroutineScope,
            sheetState = sheetState,
            isFullScreenAudioPlayerVisible = isVisibleAudioPlayerView,
            isExpanded = expandedState
        )
    }
}
