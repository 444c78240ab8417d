package app.contents.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.nav.NavActions
import app.nav.NavRoute
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.ui.main.CommentAction
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.flow.StateFlow
import routes.ContentScreenContent
import theme.ChannelTheme

/**
 * The search graph: the search screen, and the collection and content screens opened from its
 * results.
 */
class NavigationGraphBuilder(
    private val themeMode: State<ChannelTheme>,
    private val router: NavActions,
    private val updateContentsSet: (Set<ContentDto>) -> Unit,
    private val onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val sheetDisplayTypeState: MutableState<CommentAction>,
    private val playbackState: StateFlow<LanlarixPlaybackState>,
    private val playerState: StateFlow<PlayerState>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("home_search_screen") {
            SearchScreen(themeMode, router)
        }
        builder.composable(NavRoute.SearchCollectionRoute.pattern) { backStackEntry ->
            routes.CollectionsScreenContent(
                modifier = Modifier,
                onContentSelected = updateContentsSet,
                onVideoSelected = onClickToPlay,
                hostCallbacks = router
            ).invoke(this, backStackEntry)
        }
        builder.composable(NavRoute.SearchContentRoute.pattern) { backStackEntry ->
            ContentScreenContent(
                navState = sheetState,
                stateHolder = sheetDisplayTypeState,
                hostCallbacks = router,
                pagingFlow = playbackState,
                feedFlow = playerState,
                onVideoSelected = onClickToPlay
            ).invoke(this, backStackEntry)
        }
    }
}
