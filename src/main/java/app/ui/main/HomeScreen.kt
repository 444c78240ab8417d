/*
 * Lays out the main app screen and wires the app's state and callbacks into it. A Scaffold holds a
 * top bar whose title depends on the current route, a bottom bar, a floating player, and a NavHost
 * whose destinations come from MainNavGraph, with the non-floating player drawn over that NavHost.
 * Four saveable boolean flags are created here and handed to the nav graph together with their
 * setters. State arrives as State and StateFlow values, and user actions leave only through the
 * callback parameters. While isFullScreenLayout is true, a black overlay with the video player
 * covers the content and the back key leaves full screen.
 */
package app.ui.main

import app.auth.AuthState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.preferences.Mode
import theme.ChannelTheme
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import app.ui.compose.TitleText
import kotlinx.coroutines.flow.StateFlow
import app.nav.NavActions
import app.nav.channelTitleRoutes
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.home.nav.NavigationHost
import app.home.nav.HomeNavHost
import app.home.nav.MediaPlayerScreen
import app.player.ui.systemInsetsContainer
import app.player.ui.videoOnContentScreen

/**
 * Opts in to the experimental Material API because it takes a ModalBottomSheetState.
 * playerSheetContent and bottomBarContent default to content built from the other parameters, so
 * callers can replace the player or bottom bar. The same player lambda serves both the floating
 * and the in-content player, told apart by its Boolean argument.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    syncing: State<Boolean>,
    userState: State<AuthState>,
    onLogout: () -> Unit,
    channelState: State<ChannelState>,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    hasGoogleProductsState: State<Boolean>,
    onRefresh: () -> Unit,
    channelTheme: State<ChannelTheme>,
    onThemeModeChange: (Mode) -> Unit,
    appVersion: String,
    youtubeBuildVersion: Int,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    router: NavActions,
    updateContentsSet: (Set<ContentDto>) -> Unit,
    homeSections: State<HomeState>,
    recentlyPlayedSections: State<RecentlyPlayedState>,
    playBackState: StateFlow<LanlarixPlaybackState>,
    castStateFlow: StateFlow<Int>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit,
    playerState: StateFlow<PlayerState>,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    onPlayPauseClicked: () -> Unit,
    onStopClicked: () -> Unit,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    isFullScreenLayout: State<Boolean>,
    onChangeFullScreenVideoVisibility: (Boolean) -> Unit,
    playerSheetContent: @Composable (Boolean) -> Unit = { isFloating ->
        MediaPlayerScreen.PlayerContent(
            isFloating,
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
            onChangeFullScreenVideoVisibility = onChangeFullScreenVideoVisibility,
        )
    },
    bottomBarContent: @Composable () -> Unit = {
        NavigationHost(
            navController = navController,
            router = router,
            isLoggedOut = isFullScreenLayout.value,
            hasGoogleProductsState = hasGoogleProductsState,
        )
    },
) {
    // Destructuring a MutableState gives its value at this composition and a setter. Reading the
    // value here makes HomeScreen recompose when it changes, so the graph is rebuilt with the new
    // value. rememberSaveable keeps each flag across recreation, and the factory objects are
    // invoked only when there is no saved value to restore.
    var (isFullScreen, setFullScreen) = rememberSaveable(init = FalseStateFactoryA)
    var (isMuted, setMuted) = rememberSaveable(init = FalseStateFactoryB)
    var (showDialog, setShowDialog) = rememberSaveable(init = FalseStateFactoryC)
    // Unlike the other three flags, this one starts as true.
    var (isExpanded, setExpanded) = rememberSaveable(init = TrueStateFactory)

    // The outer Box holds the Scaffold at the same full size, and the caller's modifier is applied
    // to both.
    Box(modifier = modifier.fillMaxSize()) {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                HomeNavHost.HomeNavHostContent(
                    navController = navController,
                    homeContent = {
                        val backStackEntry by navController.currentBackStackEntryAsState()
                        val route = backStackEntry?.destination?.route
                        // The channel name is only shown as title on the channel's own routes
                        val name = if (route in channelTitleRoutes) {
                            // The title is also empty on the channel routes while no channel is
                            // loaded.
                            channelState.value.channel?.name ?: ""
                        } else {
                            ""
                        }
                        TitleText(
                            text = name,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            fontSize = MaterialTheme.typography.h6.fontSize,
                        )
                    },
                    isFullscreen = isFullScreenLayout.value,
                )
            },
            bottomBar = bottomBarContent,
            floatingActionButton = {
                if (!isFullScreenLayout.value) {
                    // The FAB slot holds the floating player (isFloating true) at the end corner.
                    // The Scaffold places the FAB above its content, so leaving the slot empty in
                    // the full-screen layout keeps the player off the black overlay.
                    playerSheetContent(true)
                }
            },
            floatingActionButtonPosition = FabPosition.End,
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = router.startDestination.route!!,
                modifier = Modifier.fillMaxSize(),
            ) {
                // MainNavGraph takes positional arguments, so their order must match its parameter
                // list. The value it returns is invoked with this NavHost's NavGraphBuilder as
                // receiver. The four flags and setters from the top of HomeScreen pass through
                // here. The start route above uses !!, so a start destination with a null route
                // throws when the NavHost is composed.
                MainNavGraph(
                    modifier,
                    padding,
                    syncing,
                    channelState,
                    channelTheme,
                    sheetState,
                    sheetDisplayTypeState,
                    onRefresh,
                    router,
                    homeSections,
                    recentlyPlayedSections,
                    onClickToPlay,
                    updateContentsSet,
                    playBackState,
                    playerState,
                    navController,
                    userState,
                    onLogout,
                    isFullScreen,
                    setFullScreen,
                    isMuted,
                    setMuted,
                    showDialog,
                    setShowDialog,
                    onThemeModeChange,
                    isExpanded,
                    setExpanded,
                    appVersion,
                    youtubeBuildVersion,
                )(this)
            }

            // Composed after the NavHost in the same content slot, so the non-floating player
            // (isFloating false) is drawn on top of the navigation content. It is composed whether
            // or not the full-screen layout is on.
            playerSheetContent(false)

            // The overlay and the back handling exist only while the full-screen layout is on, and
            // both leave composition once it turns false.
            if (isFullScreenLayout.value) {
                // Drawn after the NavHost and the in-content player, this full-size black Box
                // covers both, with the video centred inside it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .pointerInput(Unit) {
                            // Keeps touches from reaching the content below the overlay
                            detectTapGestures { }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The full-screen player gets the playback callbacks but not onPlayPauseClicked.
                    systemInsetsContainer {
                        // The lambda argument reports false through
                        // onChangeFullScreenVideoVisibility, the same path the back key uses
                        // below. The arguments are positional, so their order must match
                        // videoOnContentScreen's parameters.
                        videoOnContentScreen(
                            playBackState,
                            playerState,
                            { onChangeFullScreenVideoVisibility(false) },
                            true,
                            onSeekToPreviousClicked,
                            onSeekToNextClicked,
                            onStopClicked,
                            castStateFlow,
                            onUpdateCastMediaRouteButton,
                        )
                    }
                }
                // Composed only inside this branch, so the back key exits full screen while the
                // layout is on. Once the layout is off, this handler is gone and the back key goes
                // to navigation.
                BackHandler {
                    onChangeFullScreenVideoVisibility(false)
                }
            }
        }
    }
}
