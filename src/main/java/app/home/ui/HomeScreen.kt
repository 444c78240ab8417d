/*
 * Builds the home screen as a swipe-to-refresh container around a centred lazy column whose items
 * come from HomeScreenContent. A refresh starts either from the pull gesture or when a permission
 * request launched from the content is granted. The expanded flag, context, launcher, router and
 * modifier are all handed to HomeScreenContent, so the modifier is not applied to the container
 * itself.
 */
package app.home.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import app.nav.NavActions
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun HomeScreen(
    isRefreshing: Boolean,
    channelState: ChannelState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    router: NavActions,
    homeSections: HomeState,
    recentlyPlayedState: RecentlyPlayedState?
) {
    val context = LocalContext.current
    // Remembered without keys, so the flag starts true and keeps its value across recompositions
    // until the screen leaves composition.
    val expanded = remember { mutableStateOf(true) }
    // Refreshes once the requested permission is granted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            onRefresh()
        }
    }
    val refreshState = rememberSwipeRefreshState(isRefreshing)
    SwipeRefresh(
        state = refreshState,
        onRefresh = onRefresh,
        indicator = HomeLambdas.HomeRefreshLambda.instance
    ) {
        // Items are spaced 8 dp apart, with 100 dp of outer bottom padding plus 32 dp of content
        // padding below the last item.
        LazyColumn(
            modifier = Modifier.padding(bottom = 100.dp),
            contentPadding = PaddingValues(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Invoking the content with this LazyListScope adds its items to this column.
            HomeScreenContent(recentlyPlayedState, homeSections, channelState, context, expanded, modifier, launcher, router).invoke(this)
        }
    }
}
