/*
 * Holds playback flows, fullscreen state and player callbacks, and renders them through
 * videoPlayer inside an AnimatedVisibility content scope. Its fullscreen button is wired through
 * FullscreenToggleAction, so a tap requests the opposite of the current fullscreen value.
 */
package app.home.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.mediarouter.app.MediaRouteButton
import app.player.PlaybackState
import app.player.PlayerState
import app.player.ui.videoPlayer
import kotlinx.coroutines.flow.StateFlow

class VideoPlayerOverlay(
    val items: StateFlow<PlaybackState>,
    val itemsState: StateFlow<PlayerState>,
    val isFullscreenState: State<Boolean>,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
    val onClose: () -> Unit,
    val badgeCount: StateFlow<Int>,
    val onRouteButtonReady: (MediaRouteButton) -> Unit,
    val flags: Int,
    val layoutMode: Int,
    val onToggleFullscreen: (Boolean) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.VideoPlayerOverlayContent() {
        // Built each composition around the shared State, so it reads the latest fullscreen value
        // when tapped.
        val fullscreenToggle = FullscreenToggleAction(
            onToggleFullscreen = onToggleFullscreen,
            isFullscreen = isFullscreenState
        )
        // Reading isFullscreenState.value here subscribes this composable, so a fullscreen change
        // recomposes the player; badgeCount feeds the cast state.
        videoPlayer(
            playbackState = items,
            playerState = itemsState,
            onClickFullScreen = fullscreenToggle,
            isFullScreen = isFullscreenState.value,
            onSeekToPreviousClicked = onPrevious,
            onSeekToNextClicked = onNext,
            onStopClicked = onClose,
            isVideoVisible = false,
            isVideoFullScreen = false,
            castStateFlow = badgeCount,
            onUpdateCastMediaRouteButton = onRouteButtonReady
        )
    }
}
