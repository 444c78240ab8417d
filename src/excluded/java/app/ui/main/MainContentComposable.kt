package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.mediarouter.app.MediaRouteButton
import app.auth.AuthState
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import app.nav.NavActions
import app.player.PlayerState
import app.player.LanlarixPlaybackState
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.preferences.Mode
import kotlinx.coroutines.flow.StateFlow
import theme.ChannelTheme

// Composable content that renders HomeScreen with the captured state and callbacks.
fun mainContentComposable(
    showLoading: State<Boolean>,
    authState: State<AuthState>,
    onRetry: () -> Unit,
    channelState: State<ChannelState>,
    sheetState: b0.v3_2,
    sheetContent: MutableState<BottomSheetContent>,
    isRetry: State<Boolean>,
    onSubmitComment: () -> Unit,
    channelTheme: State<ChannelTheme>,
    onModeChange: (Mode) -> Unit,
    pageTitle: String,
    selectedPage: Int,
    navController: r6.w_2,
    navActions: NavActions,
    removeFromQueue: (Set<ContentDto>) -> Unit,
    homeState: State<HomeState>,
    recentlyPlayedState: State<RecentlyPlayedState>,
    playbackState: StateFlow<LanlarixPlaybackState>,
    currentIndex: StateFlow<Int>,
    setUpMediaRouteButton: (MediaRouteButton) -> Unit,
    playerState: StateFlow<PlayerState>,
    onContentClick: (ContentDto, CollectionDetailDto) -> Unit,
    onStopClick: () -> Unit,
    onExpandPlayer: () -> Unit,
    onCollapsePlayer: () -> Unit,
    onOpenComments: () -> Unit,
    firstRender: State<Boolean>,
    onFirstRenderChange: (Boolean) -> Unit,
): @Composable () -> Unit = {
    HomeScreen(
        showLoading,
        authState,
        onRetry,
        channelState,
        sheetState,
        sheetContent,
        isRetry,
        onSubmitComment,
        channelTheme,
        onModeChange,
        pageTitle,
        selectedPage,
        navController,
        Modifier,
        navActions,
        removeFromQueue,
        homeState,
        recentlyPlayedState,
        playbackState,
        currentIndex,
        setUpMediaRouteButton,
        playerState,
        onContentClick,
        onStopClick,
        onExpandPlayer,
        onCollapsePlayer,
        onOpenComments,
        firstRender,
        onFirstRenderChange,
    )
}
