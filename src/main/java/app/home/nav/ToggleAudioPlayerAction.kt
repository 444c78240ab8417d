/*
 * Click handler for the audio tab or mini player container. When the sheet is expanded it
 * collapses it through toggleFullScreenAudioPlayer; otherwise it flips the tri-state visibility
 * between shown and collapsed.
 */
package app.home.nav

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.main.CommentAction
import kotlinx.coroutines.CoroutineScope

class ToggleAudioPlayerAction(
    private val isPlaying: MutableState<CommentAction>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val isVisibleAudioPlayerView: State<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val isAudioVisible: MutableState<Boolean?>
) : () -> Unit {
    override operator fun invoke() {
        // Checking expansion first means a click on an expanded player never changes visibility
        // and only clears the expanded flag.
        if (isExpanded.value) {
            MediaPlayerScreen.toggleFullScreenAudioPlayer(
                isPlaying = isPlaying,
                coroutineScope = coroutineScope,
                sheetState = sheetState,
                isFullScreenAudioPlayerVisible = isVisibleAudioPlayerView,
                isExpanded = isExpanded
            )
        } else {
            // Null and false both become true, so clicking a collapsed tab reveals the mini
            // player. True becomes false.
            isAudioVisible.value = when (isAudioVisible.value) {
                null, false -> true
                true -> false
            }
        }
    }
}
