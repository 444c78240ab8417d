/*
 * Exposes a composable that forwards all twenty-two of its arguments, unchanged and in the same
 * order, to MainContent. It holds no state and adds no layout of its own.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.t2_2
import androidx.media3.common.k_2
import androidx.mediarouter.app.MediaRouteButton
import appdata.AppDataState
import app.nav.NavActions
import player.PlaybackState
import app.player.PlayerState
import com.lanlarix.whitelabel.WhiteLabelActivity
import yl.i1_2
import yl.v0_2

/**
 * Callbacks and states are passed through exactly as the caller gives them, so any change to
 * MainContent's parameter list has to be made here as well.
 */
@Composable
fun MainContentLambda(
    commentAction: MutableState<CommentAction?>,
    sheetState: SheetState,
    effectiveDataState: State<AppDataState>,
    viewModel: NavActions,
    platformService: t2_2,
    playerState: i1_2<PlayerState>,
    topSafeArea: i1_2<Int>,
    mediaRouteButton: i1_2<MediaRouteButton>,
    onMediaRouteButtonCreated: (MediaRouteButton) -> Unit,
    playbackState: i1_2<PlaybackState>,
    onSeek: (Long) -> Unit,
    onLaunchCast: () -> Unit,
    onResetPlayer: () -> Unit,
    onPauseResume: () -> Unit,
    onSetPlaybackSpeed: (Float) -> Unit,
    onDismissComment: () -> Unit,
    onActivityAction: (WhiteLabelActivity.ActivityAction) -> Unit,
    bottomSafeArea: v0_2<Int>,
    onSetHeight: (Int) -> Unit,
    activityState: i1_2<WhiteLabelActivity.ActivityState>,
    onSizeChanged: (Int, Int) -> Unit,
    onMediaItem: (k_2) -> Unit,
){
    // Arguments match MainContent only by position. Neighbours of the same type, such as
    // onLaunchCast, onResetPlayer and onPauseResume, could be swapped and still compile.
    MainContent(
        commentAction,
        sheetState,
        effectiveDataState,
        viewModel,
        platformService,
        playerState,
        topSafeArea,
        mediaRouteButton,
        onMediaRouteButtonCreated,
        playbackState,
        onSeek,
        onLaunchCast,
        onResetPlayer,
        onPauseResume,
        onSetPlaybackSpeed,
        onDismissComment,
        onActivityAction,
        bottomSafeArea,
        onSetHeight,
        activityState,
        onSizeChanged,
        onMediaItem,
    )
}
