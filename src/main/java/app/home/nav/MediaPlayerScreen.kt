/*
 * Draws the floating media player over the app. For a video item it shows either a draggable mini
 * video box on the main host or an inline player on the content screen, depending on whether the
 * playing item matches the screen's content_id argument. For any other item it shows an audio tab
 * or a mini player that slides in from the right. The isMainContent flag decides which of these
 * parts a given call may render. Clicks go through ToggleAudioPlayerAction and the MiniPlayer
 * callbacks, which change the shared tri-state visibility, the expanded flag and the sheet display
 * type, while toggleFullScreenAudioPlayer opens the bottom sheet.
 */
package app.home.nav

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanlarix.localsource.entity.channel.ContentType
import app.player.MediaPlaybackState
import app.player.PlayerState
import app.player.ui.videoOnContentScreen
import app.player.ui.videoMiniPlayerDraggableFloatingBox
import app.ui.main.CommentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Media player overlay.
 * Shows the video player for video content and the collapsible audio player otherwise.
 */
object MediaPlayerScreen {
    /**
     * Recomputes audio visibility from the player state, picks the tab or sheet size, then
     * branches on content type. Every branch that draws something checks isMainContent, and with
     * isMainContent false only the inline video player can appear.
     */
    @Composable
    fun PlayerContent(
        isMainContent: Boolean,
        modifier: Modifier = Modifier,
        navController: NavHostController,
        playbackState: StateFlow<MediaPlaybackState>,
        castStateFlow: StateFlow<Int>,
        onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit,
        playerState: StateFlow<PlayerState>,
        onPlayPauseClicked: () -> Unit,
        onSeekToPreviousClicked: () -> Unit,
        onSeekToNextClicked: () -> Unit,
        onStopClicked: () -> Unit,
        sheetState: ModalBottomSheetState,
        sheetDisplayTypeState: MutableState<CommentAction>,
        isFullScreenVideoLayout: State<Boolean>,
        onChangeFullScreenVideoVisibility: (Boolean) -> Unit
    ) {
        // Collecting both flows here means each emission recomposes the whole overlay, so the
        // visibility rules below are re-evaluated on every player state change.
        val currentPlayerState = playerState.collectAsState().value
        val currentPlaylisPlaybackState = playbackState.collectAsState().value
        // Tri-state visibility kept across recreation: null hides the audio UI entirely, false
        // leaves only the narrow tab, and true shows the mini player.
        val isAudioVisible = rememberSaveable(init = EmptyNullableState())
        // Idle or ended playback always forces null. In any other state a true or false choice is
        // kept and null is promoted to true, so moving from STATE_IDLE to another state shows the
        // mini player without a click.
        isAudioVisible.value = when (isAudioVisible.value) {
            true -> when (currentPlayerState) {
                PlayerState.STATE_IDLE, PlayerState.STATE_END -> null
                else -> true
            }
            false -> when (currentPlayerState) {
                PlayerState.STATE_IDLE, PlayerState.STATE_END -> null
                else -> false
            }
            // The null case is what re-shows the player automatically after an idle or ended
            // period.
            null -> when (currentPlayerState) {
                PlayerState.STATE_IDLE, PlayerState.STATE_END -> null
                else -> true
            }
        }
        val coroutineScope = rememberCoroutineScope()
        // Whether the audio sheet is expanded. It is remembered but not saveable, so it is false
        // again after recreation. toggleFullScreenAudioPlayer flips it and may reset it once the
        // sheet animation ends.
        val isExpanded =
            remember { mutableStateOf(false) }
        // Collapsed tab, mini player or expanded player
        val sheetOffsetModifier = when {
            // For false this 24 by 60 dp rounded area is the visible clickable tab. For null the
            // outer AnimatedVisibility hides it anyway.
            isAudioVisible.value == false  || isAudioVisible.value == null -> modifier.clip(RoundedCornerShape(8.dp)).width(24.dp).height(60.dp)
            // The collapsed mini player spans 92.5% of the width, and the expanded one also takes
            // 77.5% of the available height.
            isExpanded.value.not() -> modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth(.925f)
            else -> modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth(.925f).fillMaxHeight(.775f)}
        // Arguments of the current destination, null when there is no back stack entry. Their
        // content_id decides whether the playing video belongs to the displayed screen.
        val arguments = navController.currentBackStackEntryAsState().value?.arguments
        Log.d(
            "SPPlayer",
            "LanlarixMediaPlauer recomposed with playerState: $currentPlayerState"
        )
        // An item counts as video only when its metadata extras carry the VIDEO content type name.
        // A missing item, metadata or extra falls through to the audio branch.
        val isVideoMedia =
            currentPlaylisPlaybackState.currentMediaItem?.mediaMetadata?.extras?.getString("EXTRAS_CONTENT_TYPE") == ContentType.VIDEO.name

            if (isVideoMedia) {
                // STATE_END is not excluded here, so an ended video keeps its player while
                // STATE_IDLE removes it.
                if (currentPlayerState != PlayerState.STATE_IDLE) {
                    // Takes the number after the "[content]" marker, or the whole id when the
                    // marker is absent. For example, mediaId "[content]42" with content_id "42"
                    // gives true. A null mediaId or a missing content_id gives false.
                    val isCurrentVideoMedia = currentPlaylisPlaybackState.currentMediaItem?.mediaId?.let { mediaId ->
                        val mediaContentId = mediaId.substringAfter("[content]", mediaId).toLong()
                        val argumentsContentId = arguments?.getString("content_id")
                        argumentsContentId != null && mediaContentId == argumentsContentId.toLong()
                    } ?: false
                    // The video belongs to a different screen, so only the main host shows it, as
                    // a floating mini player.
                    if (isCurrentVideoMedia.not()) {
                        if (isMainContent) {
                            videoMiniPlayerDraggableFloatingBox {
                                // Hidden while the full-screen video layout is active. It scales
                                // from half size, fades, and slides from the bottom edge.
                                AnimatedVisibility(
                                    visible = !isFullScreenVideoLayout.value,
                                    enter = scaleIn(initialScale = 0.5f) + fadeIn() +
                                        slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
                                    exit = scaleOut(targetScale = 0.5f) + fadeOut() +
                                        slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
                                ) {
                                    // The callback passes the negation of the current full-screen
                                    // flag, so each call toggles the layout.
                                    videoOnContentScreen(
                                        playbackState,
                                        playerState,
                                        { onChangeFullScreenVideoVisibility(!isFullScreenVideoLayout.value) },
                                        isFullScreenVideoLayout.value,
                                        onSeekToPreviousClicked,
                                        onSeekToNextClicked,
                                        onStopClicked,
                                        castStateFlow,
                                        onUpdateCastMediaRouteButton
                                    )
                                }
                            }
                        }
                    } else {
                        // The video belongs to the displayed screen, so the non-main host draws it
                        // inline and the main host draws nothing in this case.
                        if (isMainContent.not()) {
                            videoOnContentScreen(
                                playbackState,
                                playerState,
                                { onChangeFullScreenVideoVisibility(!isFullScreenVideoLayout.value) },
                                isFullScreenVideoLayout.value,
                                onSeekToPreviousClicked,
                                onSeekToNextClicked,
                                onStopClicked,
                                castStateFlow,
                                onUpdateCastMediaRouteButton
                            )
                        }
                    }
                }
            } else {
                 // Audio UI is drawn only on the main host.
                 if (isMainContent) {
                    // Visible whenever the state is non-null, which after the recomputation above
                    // means the player is neither idle nor ended.
                    AnimatedVisibility(
                        visible = isAudioVisible.value != null,
                        enter = slideInHorizontally(initialOffsetX = IntCastFirst()),
                        exit = slideOutHorizontally(targetOffsetX = IntCastSecond())
                    ) {
                        // The action button acts as a transparent, flat clickable container sized
                        // by sheetOffsetModifier. The full-screen video flag is what
                        // ToggleAudioPlayerAction receives as isVisibleAudioPlayerView.
                        FloatingActionButton(
                            onClick = ToggleAudioPlayerAction(
                                isPlaying = sheetDisplayTypeState,
                                coroutineScope = coroutineScope,
                                sheetState = sheetState,
                                isVisibleAudioPlayerView = isFullScreenVideoLayout,
                                isExpanded = isExpanded,
                                isAudioVisible = isAudioVisible
                            ),
                            modifier = sheetOffsetModifier,
                            shape = RectangleShape,
                            backgroundColor = Color.Transparent,
                            contentColor = Color.Transparent,
                            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp)
                        ) {
                            // Content appears only for true, so a false value leaves the empty tab
                            // visible and clickable.
                            AnimatedVisibility(
                                visible = isAudioVisible.value == true,
                                enter = slideInHorizontally(initialOffsetX = IntCastThird()),
                                exit = slideOutHorizontally(targetOffsetX = IntCastFourth())
                            ) {
                                // A new SheetContentLayout is built on each recomposition and
                                // invoked at once. It receives the tri-state visibility as
                                // isExpanded, so its hide button can set it to false, and the real
                                // expansion flag as isExpandedState.
                                SheetContentLayout(
                                    mediaPlayerState = playbackState,
                                    playerState = currentPlayerState,
                                    isExpanded = isAudioVisible,
                                    onPlayPauseClicked = onPlayPauseClicked,
                                    onStopClicked = onStopClicked,
                                    isFullScreenAudioPlayerVisible = sheetDisplayTypeState,
                                    coroutineScope = coroutineScope,
                                    sheetState = sheetState,
                                    isVisibleFullScreenVideoPlayerView = isFullScreenVideoLayout,
                                    isExpandedState = isExpanded
                                ).invoke()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Flips the expanded flag; expanding switches the sheet to the audio player and shows it.
     * Once show() has finished, expanded stays true only if the sheet is visible and the
     * full-screen audio view is not.
     */
    fun toggleFullScreenAudioPlayer(
        isPlaying: MutableState<CommentAction>,
        coroutineScope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isFullScreenAudioPlayerVisible: State<Boolean>,
        isExpanded: MutableState<Boolean>
    ) {
        isExpanded.value = !isExpanded.value
        // On collapse only the flag changes: the sheet is neither hidden nor given a new display
        // type here.
        if (isExpanded.value) {
            // The display type is written before show() is launched, so the sheet state already
            // holds it when the animation starts.
            isPlaying.value = CommentAction.RetryComment
            coroutineScope.launch {
                // show() suspends until the sheet animation completes, so the next line reads the
                // settled visibility.
                sheetState.show()
                // Both callers pass the full-screen video flag here. If that layout is active when
                // show() returns, the flag drops back to false even though the sheet opened.
                isExpanded.value = sheetState.isVisible && !isFullScreenAudioPlayerVisible.value
            }
        }
    }
}
