/*
 * Unwraps the home screen's observable states and hands their current values to HomeScreen.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import app.nav.NavActions

/**
 * The "home_contents" destination: the home list with the current channel, sections and recently
 * played states.
 */
@Composable
fun HomeContentsContent(
    syncing: State<Boolean>,
    channelState: State<ChannelState>,
    onRefresh: () -> Unit,
    modifier: Modifier,
    router: NavActions,
    homeSections: State<HomeState>,
    recentlyPlayedSections: State<RecentlyPlayedState>
) {
    // Reading each .value here makes this composable recompose when any of the states changes, so
    // HomeScreen gets plain snapshot values instead of State holders.
    HomeScreen(
        isRefreshing = syncing.value,
        channelState = channelState.value,
        onRefresh = onRefresh,
        modifier = modifier,
        router = router,
        homeSections = homeSections.value,
        recentlyPlayedState = recentlyPlayedSections.value
    )
}
