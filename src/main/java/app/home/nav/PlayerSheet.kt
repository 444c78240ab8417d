package app.home.nav

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavHostController
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.ui.main.CommentAction
import kotlinx.coroutines.flow.StateFlow

/**
 * The floating player (MediaPlayerScreen.PlayerContent) under the argument names the home
 * scaffold uses; isMainContent is the floating slot.
 */
@Composable
fun PlayerSheet(
    isMainContent: Boolean,
    modifier: Modifier = Modifier,
    navController: NavHostController,
    playBackState: StateFlow<LanlarixPlaybackState>,
    castStateFlow: StateFlow<Int>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit,
    playerState: StateFlow<PlayerState>,
    onPlayPauseClicked: () -> Unit,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onStopClicked: () -> Unit,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    isFullScreenLayout: State<Boolean>,
    onChangeFullScreenVideoVisibility: (Boolean) -> Unit
) = MediaPlayerScreen.PlayerContent(
    isMainContent = isMainContent,
    modifier = modifier,
    navController = navController,
    playbackState = playBackState,
    castStateFlow = castStateFlow,
    onUpdateCastMediaRouteButton = onUpdateCastMediaRouteButton,
    playerState = playerState,
    onPlayPauseClicked = onPlayPauseClicked,
    onSeekToPreviousClicked = onSeekToPreviousClicked,
    onSeekToNextClicked = onSeekToNextClicked,
    onStopClicked = onStopClicked,
    sheetState = sheetState,
    sheetDisplayTypeState = sheetDisplayTypeState,
    isFullScreenVideoLayout = isFullScreenLayout,
    onChangeFullScreenVideoVisibility = onChangeFullScreenVideoVisibility
)
