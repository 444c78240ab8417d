/*
 * Compose wrappers for showing video: a black container that pads around display cutouts in
 * landscape, a draggable mini player that snaps to corners, an on-content screen that frames the
 * player at 16:9, and the player itself. The player collects the playback and player StateFlows
 * and picks its path from the current media item. A YouTube item goes to an embedded YouTube view
 * whose callbacks are stored in the shared LanlarixYouTubeListener object. Any other item uses one
 * remembered Media3 PlayerView, bound to the shared player from MediaPlayerHolder. Its controller
 * gains full-screen, cast-route and close buttons that call back to the caller.
 */
package app.player.ui

import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VolumeMute
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lanlarix.whitelabel.R
import app.player.MediaPlayerHolder
import app.player.PlayerState
import app.player.LanlarixPlaybackState
import app.player.LanlarixYouTubeListener
import app.player.isYouTubeVideo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Portrait gives a full-width black box and landscape adds display-cutout padding so content
 * avoids the notch. Any other orientation value gets a bare Modifier with no width fill or
 * background.
 */
@Composable
fun systemInsetsContainer(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // Keyed on the configuration object, so the orientation is read again whenever a new
    // configuration is delivered.
    val orientation = remember(configuration) { configuration.orientation }
    val insets = WindowInsets.displayCutout
    val layout = when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> Modifier.fillMaxWidth().background(Color.Black)
        Configuration.ORIENTATION_LANDSCAPE -> Modifier
            .fillMaxWidth()
            .windowInsetsPadding(insets)
            .background(Color.Black)
        else -> Modifier
    }
    Box(layout, contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * The outer box fills the space and reports its size. The inner box is 70% of that width at 16:9
 * and is positioned by playerOffset; drags move it within margins and releasing snaps it to the
 * nearest of four corners.
 */
@Composable
fun videoMiniPlayerDraggableFloatingBox(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // Stays 0x0 until the first layout pass, so the inner box is measured at zero size until then.
    var parentSize by remember { mutableStateOf(IntSize(0, 0)) }
    // Offset.Zero also means not placed yet. A drag clamps x to at least edgeMarginPx, so after
    // any drag the offset is never zero again.
    var playerOffset by remember { mutableStateOf(Offset.Zero) }
    val topOffset = 112.dp
    val horizontalPadding = 16.dp
    // bottomMarginPx totals 56dp bar plus 16dp padding plus 20dp, that is 92dp; at density 2.0
    // that is 184px.
    val bottomBarHeightPx = with(density) { 56.dp.toPx() }
    val paddedBottomBarHeightPx = with(density) { horizontalPadding.toPx() } + bottomBarHeightPx
    val bottomMarginPx = with(density) { 20.dp.toPx() } + paddedBottomBarHeightPx
    val edgeMarginPx = with(density) { 8.dp.toPx() }
    val widthFraction = 0.7f
    val aspectRatio = 16f / 9f
    // The offset below is applied at placement and does not shrink the measured size. parentSize
    // is therefore the full area, while everything inside is drawn 16dp right and 112dp lower.
    Box(
        Modifier
            .fillMaxSize()
            .offset {
                // roundToPx runs inside the offset lambda at placement, so it needs no
                // recomposition to take effect.
                IntOffset(
                    density.run { horizontalPadding.roundToPx() },
                    density.run { topOffset.roundToPx() }
                )
            }
            .onGloballyPositioned { coordinates ->
                parentSize = coordinates.size
                // Places the mini player at the bottom end once the parent size is known.
                if (playerOffset == Offset.Zero) {
                    // Example: parent width 1080px at density 2.0 gives padding 32px and player
                    // width 756px, so x = 1080 - 32 - 756 = 292. On a parent too small for the
                    // player, coerceAtLeast can give 0 here, and placement is tried again on the
                    // next layout.
                    val x = (parentSize.width - with(density) { horizontalPadding.toPx() } -
                        parentSize.width * widthFraction).coerceAtLeast(0f)
                    // Example: parent height 2000px, margin 184px and player height 756 / (16/9) =
                    // 425.25px give y = 2000 - 184 - 425.25 = 1390.75.
                    val y = (parentSize.height - bottomMarginPx -
                        parentSize.width * widthFraction / aspectRatio).coerceAtLeast(0f)
                    playerOffset = Offset(x, y)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // pointerInput is keyed on Unit, but the drag lambdas read playerOffset and parentSize
        // through state delegates, so each event sees current values. Both top corners use
        // bottomMarginPx as their y, which is also the drag's minimum y. The corner list always
        // has four entries, so minByOrNull never falls back to the current offset.
        Box(
            Modifier
                .offset { IntOffset(playerOffset.x.roundToInt(), playerOffset.y.roundToInt()) }
                .size(
                    width = with(density) { (parentSize.width * widthFraction).toDp() },
                    height = with(density) { (parentSize.width * widthFraction / aspectRatio).toDp() }
                )
                .clip(RoundedCornerShape(10.dp))
                .pointerInput(Unit) {
                    // The upper bounds are raised to the lower bounds while dragging, so the
                    // coerceIn range is never empty on a short or narrow parent.
                    detectDragGestures(
                        onDragEnd = {
                            // Snaps the mini player to the nearest corner.
                            val current = playerOffset
                            val right = parentSize.width - edgeMarginPx - parentSize.width * widthFraction
                            val bottom = parentSize.height - bottomMarginPx -
                                parentSize.width * widthFraction / aspectRatio
                            val corners = listOf(
                                Offset(edgeMarginPx, bottomMarginPx),
                                Offset(right, bottomMarginPx),
                                Offset(edgeMarginPx, bottom),
                                Offset(right, bottom)
                            )
                            playerOffset = corners.minByOrNull { (it - current).getDistance() } ?: current
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val newOffset = playerOffset + dragAmount
                            val right = parentSize.width - edgeMarginPx - parentSize.width * widthFraction
                            val bottom = parentSize.height - bottomMarginPx -
                                parentSize.width * widthFraction / aspectRatio
                            playerOffset = Offset(
                                newOffset.x.coerceIn(edgeMarginPx, right.coerceAtLeast(edgeMarginPx)),
                                newOffset.y.coerceIn(bottomMarginPx, bottom.coerceAtLeast(bottomMarginPx))
                            )
                        }
                    )
                }
        ) {
            // The content gets the inner box's exact size and rounded 10dp clip.
            content()
        }
    }
}

/**
 * Hosts the player inline at 95% width and 16:9, with a top inset equal to the system bars.
 * isVideoFullScreen is passed as false here.
 */
@Composable
fun videoOnContentScreen(
    playbackState: StateFlow<LanlarixPlaybackState>,
    playerState: StateFlow<PlayerState>,
    onClickFullScreen: () -> Unit,
    isFullScreen: Boolean,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onStopClicked: () -> Unit,
    castStateFlow: StateFlow<Int>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit
) {
    val density = LocalDensity.current
    // getTop returns pixels, so it is converted to dp before being used as padding.
    val systemBarsTop = WindowInsets.systemBars.getTop(density)
    val topPadding = with(density) { systemBarsTop.toDp() }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The empty tap handler consumes taps that land on the player frame.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .padding(start = 12.dp, top = topPadding, end = 12.dp, bottom = 12.dp)
                .aspectRatio(16f / 9f)
                .background(Color.Black)
                .pointerInput(Unit) {
                    // Consumes taps so they don't reach the content behind the player.
                    detectTapGestures(onTap = { })
                },
            contentAlignment = Alignment.Center
        ) {
            videoPlayer(
                playbackState = playbackState,
                playerState = playerState,
                onClickFullScreen = onClickFullScreen,
                isFullScreen = isFullScreen,
                onSeekToPreviousClicked = onSeekToPreviousClicked,
                onSeekToNextClicked = onSeekToNextClicked,
                onStopClicked = onStopClicked,
                isVideoFullScreen = false,
                castStateFlow = castStateFlow,
                onUpdateCastMediaRouteButton = onUpdateCastMediaRouteButton
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .wrapContentHeight()
        ) {
        }
    }
}

/**
 * Draws nothing when MediaPlayerHolder has no player. The holder is read inside remember, so the
 * value from the first composition is kept for as long as this composable stays in place.
 */
@Composable
fun videoPlayer(
    modifier: Modifier = Modifier.fillMaxSize(),
    playbackState: StateFlow<LanlarixPlaybackState>,
    playerState: StateFlow<PlayerState>,
    onClickFullScreen: () -> Unit,
    isFullScreen: Boolean,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onStopClicked: () -> Unit,
    isVideoVisible: Boolean = true,
    isVideoFullScreen: Boolean = true,
    castStateFlow: StateFlow<Int>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit
) {
    val player = remember { MediaPlayerHolder.player } ?: return
    val context = LocalContext.current
    val buttonMargin = with(LocalDensity.current) { 16.dp.roundToPx() }
    val castState = castStateFlow.collectAsState()
    // Built once per composition. isFullScreen for the button icon and the cast state for the
    // route indicator are read only at this point, so later changes to either do not alter these
    // views.
    val playerView = remember {
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            useController = true
            controllerHideOnTouch = true
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // The buffering spinner is shown whenever the player buffers, whether or not playback
            // is requested.
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)

            val fullScreenButton = ImageButton(context)
            fullScreenButton.setImageResource(
                if (isFullScreen) R.drawable.ic_baseline_fullscreen_exit_24 else R.drawable.ic_baseline_fullscreen_24
            )
            val fullScreenParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            fullScreenParams.gravity = Gravity.TOP or Gravity.START
            fullScreenParams.marginStart = buttonMargin
            fullScreenButton.layoutParams = fullScreenParams
            fullScreenButton.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            ImageViewCompat.setImageTintList(
                fullScreenButton,
                ContextCompat.getColorStateList(context, android.R.color.white)
            )
            fullScreenButton.setOnClickListener { onClickFullScreen() }

            val routeSelector = MediaRouteSelector.Builder()
                .addControlCategory(
                    CastMediaControlIntent.categoryForCast(
                        CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
                    )
                )
                .build()
            val mediaRouteButton = MediaRouteButton(context)
            val mediaRouteParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mediaRouteParams.gravity = Gravity.TOP or Gravity.START
            // Three margins, 48dp from the start edge, place the cast button to the right of the
            // full-screen button, which sits at 16dp.
            mediaRouteParams.marginStart = buttonMargin * 3
            mediaRouteButton.layoutParams = mediaRouteParams
            // Keeps the cast button visible even when no cast routes are found.
            mediaRouteButton.setAlwaysVisible(true)
            mediaRouteButton.routeSelector = routeSelector
            if (castState.value == CastState.CONNECTED) {
                mediaRouteButton.setRemoteIndicatorDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_cast_connected_24)
                )
            } else {
                mediaRouteButton.setRemoteIndicatorDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_cast_24)
                )
            }
            // Passes the button itself to the caller, which decides how to update or act on it.
            mediaRouteButton.setOnClickListener { onUpdateCastMediaRouteButton(mediaRouteButton) }

            val closeButton = ImageButton(context)
            closeButton.setImageResource(R.drawable.ic_baseline_close_24)
            val closeParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            closeParams.gravity = Gravity.TOP or Gravity.END
            closeParams.marginEnd = buttonMargin
            closeButton.layoutParams = closeParams
            closeButton.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            ImageViewCompat.setImageTintList(
                closeButton,
                ContextCompat.getColorStateList(context, android.R.color.white)
            )
            closeButton.setOnClickListener { onStopClicked() }

            // Requires the controller layout to contain a FrameLayout with this id; the added
            // buttons are placed inside it by gravity.
            val controller = findViewById<android.view.View>(R.id.exo_controller) as FrameLayout
            controller.addView(fullScreenButton)
            controller.addView(mediaRouteButton)
            controller.addView(closeButton)
            // The extra buttons follow the controller's visibility.
            setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                fullScreenButton.visibility = visibility
                mediaRouteButton.visibility = visibility
                closeButton.visibility = visibility
            })
        }
    }
    val currentPlayerState = playerState.collectAsState().value
    val currentPlaybackState = playbackState.collectAsState().value
    val showVolumeIcon = remember { mutableStateOf(false) }
    var isMuted by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val mediaItem = currentPlaybackState.currentMediaItem
    val isYouTube = isYouTubeVideo(mediaItem)
    // Converts milliseconds to whole seconds before the float: 125400 ms becomes 125 and then
    // 125.0f, and the fraction is dropped.
    val playerSliderPosition = (currentPlaybackState.currentPlaybackPosition / 1000L).toFloat()

    // Keyed on isFullScreen, so toggling full screen detaches and then reattaches the player.
    // Leaving composition sets the view's player to null.
    DisposableEffect(isFullScreen) {
        playerView.player = player
        onDispose {
            playerView.player = null
        }
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        if (isYouTube) {
            // With no media item or URI, the nullable toString yields the text null as the URL.
            youTubePlayer(
                youTubeUrl = (mediaItem?.localConfiguration?.uri).toString(),
                onClickFullScreen = onClickFullScreen,
                onSeekToPreviousClicked = onSeekToPreviousClicked,
                onSeekToNextClicked = onSeekToNextClicked,
                onStopClicked = onStopClicked,
                isFullScreen = isVideoVisible,
                currentPosition = playerSliderPosition
            )
        } else {
            // The factory returns the remembered view, so recompositions reuse it. The update
            // block sets the volume from isMuted after each recomposition, which keeps the player
            // in step with the flag.
            AndroidView(
                factory = {
                    playerView
                },
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(isMuted) {
                        // Keyed on isMuted, so gesture detection restarts on every mute change.
                        // The empty press and long-press handlers leave those gestures with no
                        // effect.
                        detectTapGestures(
                            onLongPress = { },
                            onPress = { },
                            onTap = {
                                // Tapping the video toggles mute while it plays.
                                if (player.isPlaying) {
                                    // Volume is toggled between 0 and 1 only, so any other volume
                                    // level is replaced.
                                    if (!isMuted) {
                                        player.volume = 0.0f
                                        isMuted = !isMuted
                                    } else {
                                        player.volume = 1.0f
                                        isMuted = false
                                    }
                                    // Each tap launches its own one-second timer. An earlier timer
                                    // can hide the icon before a later tap's second has passed.
                                    coroutineScope.launch {
                                        showVolumeIcon.value = true
                                        delay(1000L)
                                        showVolumeIcon.value = false
                                    }
                                }
                            }
                        )
                    },
                update = {
                    player.volume = if (isMuted) 0.0f else 1.0f
                }
            )
            // The icon reflects the state after the toggle: a mute icon when now muted, a speaker
            // icon otherwise.
            if (showVolumeIcon.value) {
                Icon(
                    imageVector = if (isMuted) Icons.Rounded.VolumeMute else Icons.Rounded.VolumeUp,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(100.dp)
                )
            }
        }
    }
}

/**
 * Turns the URL into a video id, creates and initializes a YouTube view once, and cues or loads
 * the video when the player is ready. It loads the video again only when the id changes.
 */
@Composable
fun youTubePlayer(
    youTubeUrl: String,
    onClickFullScreen: () -> Unit,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onStopClicked: () -> Unit,
    isFullScreen: Boolean,
    currentPosition: Float?
) {
    val video = youTubeUrl.removePrefix("https://youtu.be/")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Rebuilt on each composition, so it captures the current id, visibility flag and position.
    // Loading starts playback and cueing only prepares it, both at the position in seconds, or 0
    // when none is given.
    val cueOrLoadVideo = object : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            if (isFullScreen) {
                youTubePlayer.loadVideo(video, currentPosition ?: 0f)
            } else {
                youTubePlayer.cueVideo(video, currentPosition ?: 0f)
            }
        }
    }
    AndroidView(
        factory = { ctx ->
            YouTubePlayerView(ctx).apply {
                // The tag holds the id currently queued, so update can tell when a different video
                // arrives.
                tag = video
                // Registers the view as a lifecycle observer so it follows the host lifecycle;
                // onRelease removes it again.
                lifecycleOwner.lifecycle.addObserver(this)
                // Automatic initialization is turned off so the explicit initialize call below
                // does the setup with custom options.
                this.enableAutomaticInitialization = false
                // The listener object is shared, so the most recently created view and its
                // callbacks replace any earlier ones.
                LanlarixYouTubeListener.ytView = this
                LanlarixYouTubeListener.onPreviousTrack = onSeekToPreviousClicked
                LanlarixYouTubeListener.onNextTrack = onSeekToNextClicked
                LanlarixYouTubeListener.onPlaybackEnded = onStopClicked
                val options = IFramePlayerOptions.Builder()
                    .controls(0)
                    .build()
                // controls(0) hides YouTube's own on-screen controls; the true argument lets the
                // view handle network events.
                initialize(LanlarixYouTubeListener, true, options)
                getYouTubePlayerWhenReady(cueOrLoadVideo)
            }
        },
        update = { view ->
            if (view.tag != video) {
                // The id is updated before the request, so further recompositions with the same id
                // do not queue the video again.
                view.tag = video
                view.getYouTubePlayerWhenReady(cueOrLoadVideo)
            }
        },
        onRelease = { view ->
            lifecycleOwner.lifecycle.removeObserver(view)
            view.release()
        },
        modifier = Modifier.aspectRatio(16f / 9f)
    )
}
