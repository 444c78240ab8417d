/*
 * Registers the home area's destinations on a navigation graph: a "home_contents" screen, a nested
 * "contents_root" graph whose destinations come from NavGraphRegistrar, a "comment_profile" screen
 * and a "more" screen. As a (NavGraphBuilder) -> Unit, an instance can be passed wherever such a
 * graph-building function is expected. Each destination pairs its own enter and exit transition
 * lambdas with a content composable. The constructor's states and callbacks are only forwarded to
 * those composables.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.nav.NavActions
import app.nav.NavRoute
import app.player.PlayerState
import app.player.LanlarixPlaybackState
import app.ui.main.CommentAction
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import theme.ChannelTheme
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.flow.StateFlow
import routes.CommentProfileEnterTransition
import routes.CommentProfileExitTransition
import routes.NavGraphRegistrar

@Suppress("LongParameterList")
class HomeContentsNavGraph(
    private val router: NavActions,
    private val themeMode: State<ChannelTheme>,
    private val sheetState: ModalBottomSheetState,
    private val sheetDisplayType: MutableState<CommentAction>,
    private val updateContentsSet:  (Set<ContentDto>) -> Unit,
    private val playbackState: StateFlow<LanlarixPlaybackState>,
    private val playerState: StateFlow<PlayerState>,
    private val onClickToPlay:  (ContentDto, CollectionDetailDto?) -> Unit,
    private val enabledState: State<Boolean>,
    private val subscriptionState: State<ChannelState>,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val layoutState: State<HomeState>,
    private val dataState: State<RecentlyPlayedState>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(
        navGraph: NavGraphBuilder
    ) {

        // Shadows the modifier property with 4 dp padding; the nested graph and the comment
        // profile screen get this padded one.
        val modifier = Modifier.padding(4.dp)

        navGraph.composable(
            "home_contents",
            enterTransition = { HomeContentsEnterTransition(this) },
            exitTransition = { HomeContentsExitTransition(this) }
        ) {
            // The this@HomeContentsNavGraph qualifier is what passes the constructor's modifier
            // here instead of the padded local.
            HomeContentsContent(enabledState, subscriptionState, onRetry, this@HomeContentsNavGraph.modifier, router,layoutState,dataState)
        }

        // Navigating to "contents_root" opens the categories route first, since it is the nested
        // graph's start destination.
        navGraph.navigation(
            startDestination = NavRoute.CategoriesRoute.pattern,
            route = "contents_root"
        ) {
            NavGraphRegistrar(
                modifier,
                router,
                updateContentsSet,
                onClickToPlay,
                sheetState,
                sheetDisplayType,
                playbackState,
                playerState
            ).invoke(this)
        }

        navGraph.composable(
            "comment_profile",
            enterTransition = { CommentProfileEnterTransition(this) },
            exitTransition = { CommentProfileExitTransition(this) }
        ) {
            CommentProfileContent(themeMode, router, modifier)
        }

        navGraph.composable(
            "more",
            enterTransition = { MoreEnterTransition(this) },
            exitTransition = { MoreComposableDefault(this) }
        ) {
            // The composable lambda's animated scope and back stack entry are passed through to
            // MoreRouteContent.
            MoreRouteContent(sheetState, sheetDisplayType, router).invoke(this,it)
        }
    }
}
