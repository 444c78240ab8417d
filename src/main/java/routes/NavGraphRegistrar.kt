/*
 * Registers six destinations on a NavGraphBuilder, each with its route pattern, enter and exit
 * transitions and screen. The constructor's callbacks, sheet state, UI state holder and two flows
 * are captured once and handed to whichever screens need them. Each screen object is built inside
 * its composable lambda with the back-stack entry, and the two screen classes shown here also
 * receive the lambda's AnimatedContentScope as this.
 */
package routes

import content.products.list.ContentProductListScreen
import content.products.details.ContentProductDetailsScreen
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.material.ModalBottomSheetState as ContentSheetState
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import km.CategoriesEnterTransition
import kotlinx.coroutines.flow.StateFlow
import app.nav.NavActions
import app.nav.NavRoute
import app.player.PlayerState as CommerceListGroup
import app.player.LanlarixPlaybackState as ProductDto
import app.ui.main.CommentAction as ContentUiState

/**
 * navState, stateHolder, pagingFlow and feedFlow reach only the contents screen; onContentSelected
 * reaches only the collections screen; modifier reaches only the categories and collections
 * screens.
 */
class NavGraphRegistrar(
    private val modifier: Modifier,
    private val hostCallbacks: NavActions,
    private val onContentSelected: (Set<ContentDto>) -> Unit,
    private val onVideoSelected: (ContentDto, CollectionDetailDto?) -> Unit,
    private val navState: ContentSheetState,
    private val stateHolder: MutableState<ContentUiState>,
    private val pagingFlow: StateFlow<ProductDto>,
    private val feedFlow: StateFlow<CommerceListGroup>
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        // This route object and the next are run inside with, taking only the back-stack entry as
        // argument.
        builder.composable(
            route = NavRoute.CategoriesRoute.pattern,
            enterTransition = CategoriesEnterTransition,
            exitTransition = CategoriesExitTransition
        ) { backStackEntry ->
            with(CategoriesScreenRoute(modifier, hostCallbacks)) { invoke(backStackEntry) }
        }
        builder.composable(
            route = NavRoute.CategoryRoute.pattern,
            enterTransition = CategoryEnterTransition,
            exitTransition = CategoryExitTransition
        ) { backStackEntry ->
            with(CategoryRoute(hostCallbacks)) { invoke(backStackEntry) }
        }
        // onVideoSelected goes to both this screen and the contents screen, reaching the audio
        // collection handler and the audio and video layouts.
        builder.composable(
            route = NavRoute.CollectionsRoute.pattern,
            enterTransition = CollectionsEnterTransition,
            exitTransition = CollectionsExitTransition
        ) { backStackEntry ->
            CollectionsScreenContent(
                modifier = modifier,
                onContentSelected = onContentSelected,
                onVideoSelected = onVideoSelected,
                hostCallbacks = hostCallbacks
            ).invoke(this, backStackEntry)
        }
        // A new ContentScreenContent is made on each run of this lambda; it holds nothing beyond
        // these constructor values.
        builder.composable(
            route = NavRoute.ContentsRoute.pattern,
            enterTransition = ContentsEnterTransition,
            exitTransition = ContentsExitTransition
        ) { backStackEntry ->
            ContentScreenContent(
                navState = navState,
                stateHolder = stateHolder,
                hostCallbacks = hostCallbacks,
                pagingFlow = pagingFlow,
                feedFlow = feedFlow,
                onVideoSelected = onVideoSelected
            ).invoke(this, backStackEntry)
        }
        // The product screens use only hostCallbacks; their back-stack entry goes unused here.
        builder.composable(
            route = NavRoute.ContentProductListRoute.pattern,
            enterTransition = EmptyEnterTransition,
            exitTransition = EmptyExitTransition
        ) { backStackEntry ->
            ContentProductListScreen(hostCallbacks = hostCallbacks)
        }
        builder.composable(
            route = NavRoute.ContentProductDetailsRoute.pattern,
            enterTransition = ContentProductDetailsEnterTransition,
            exitTransition = ContentProductDetailsExitTransition
        ) { backStackEntry ->
            ContentProductDetailsScreen(hostCallbacks = hostCallbacks)
        }
    }
}
