/*
 * Function object that, handed a NavGraphBuilder, registers the app's routes in one pass. Under
 * the dashboard graph it nests the home contents and product list graphs plus the product detail,
 * dashboard settings and info screens. Beside the dashboard, at the builder's top level, it adds
 * the auth screen, the search graph and the settings graph. The constructor holds every state
 * holder, flow and handler, and invoke forwards a different subset to each sub-graph builder.
 * State and StateFlow fields are passed on as holders, while the plain Boolean, String and Int
 * fields are passed as values.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.auth.AuthState
import app.auth2.AuthHostComposable
import app.auth2.FadeInTransition
import app.auth2.FadeOutTransition
import app.auth2.SlideInTransition
import app.auth2.SlideOutTransition
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import app.contents.ui.NavigationGraphBuilder
import app.home.nav.HomeNavContents
import app.home.nav.SettingsEnterTransition
import app.home.nav.SettingsExitTransition
import app.home.ui.HomeContentsNavGraph
import app.measurement.InsetsModifiers
import app.nav.NavActions
import app.nav.NavRoute
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import billing.HomeProductListNavGraph
import app.product.ProductDetailEnterTransition
import app.product.ProductDetailExitTransition
import billing.ProductDetailsRouteContent
import app.settings.SettingsNavGraph
import androidx.compose.material.ModalBottomSheetState
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation as animatedNavigation
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.preferences.Mode
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.PaddingValues
import theme.ChannelTheme

/**
 * Builds the app's navigation graph: the dashboard (home, product and settings routes)
 * plus the authentication, search and settings graphs.
 */
internal class MainNavGraph(
    val modifier: Modifier,
    val navigator: PaddingValues,
    val syncing: State<Boolean>,
    val channelState: State<ChannelState>,
    val themeMode: State<ChannelTheme>,
    val sheetState: ModalBottomSheetState,
    val sheetDisplayTypeState: MutableState<CommentAction>,
    val onRefresh: () -> Unit,
    val router: NavActions,
    val homeSections: State<HomeState>,
    val recentlyPlayedSections: State<RecentlyPlayedState>,
    val onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    val updateContentsSet: (Set<ContentDto>) -> Unit,
    val playbackState: StateFlow<LanlarixPlaybackState>,
    val playerState: StateFlow<PlayerState>,
    val navController: NavHostController,
    val userState: State<AuthState>,
    val onLogout: () -> Unit,
    val autoCache: Boolean,
    val autoCacheToggleHandler: (Boolean) -> Unit,
    val cacheOnSdCard: Boolean,
    val cacheOnSdCardToggleHandler: (Boolean) -> Unit,
    val cacheOnCellular: Boolean,
    val cacheOnCellularToggleHandler: (Boolean) -> Unit,
    val onThemeModeChange: (Mode) -> Unit,
    val analyticsOptIn: Boolean,
    val analyticsToggleHandler: (Boolean) -> Unit,
    val appVersionName: String,
    val appBuildNumber: Int
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call adds every route below to builder: the dashboard graph first, then auth, search
     * and settings, all as siblings of the dashboard.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Built once per invoke and given only to the home contents graph; the auth screen builds
        // its own padding from the same arguments, and the settings graph gets the unpadded
        // modifier.
        val horizontalPaddingModifier = InsetsModifiers
            .navigationPadding(modifier = modifier, navigator = navigator)
        // Navigating to "dashboard" opens HOME, and that nested graph in turn opens
        // "home_contents", so the dashboard's first screen sits two graph levels down.
        builder.navigation(
            startDestination = HOME,
            route = DASHBOARD,
        ) {
            // HomeContentsNavGraph takes its arguments by position, so their order here must
            // follow its parameter list; it is the only sub-graph that gets syncing, onRefresh and
            // the home and recently played section states.
            animatedNavigation(
                startDestination = "home_contents",
                route = HOME,
                builder = HomeContentsNavGraph(
                    router,
                    themeMode,
                    sheetState,
                    sheetDisplayTypeState,
                    updateContentsSet,
                    playbackState,
                    playerState,
                    onClickToPlay,
                    syncing,
                    channelState,
                    onRefresh,
                    horizontalPaddingModifier,
                    homeSections,
                    recentlyPlayedSections
                ),
            )

            // Product list graph, reached through "home_product_nav" and opening on
            // "home_product_list"; it receives only router.
            animatedNavigation(
                startDestination = "home_product_list",
                route = "home_product_nav",
                builder = HomeProductListNavGraph(router),
            )

            // The route pattern comes from NavRoute; content builds a ProductDetailsRouteContent
            // on each composition and calls it with the animated scope (this) and the back stack
            // entry (it).
            composable(
                route = NavRoute.ProductDetailRoute.pattern,
                enterTransition = ProductDetailEnterTransition,
                exitTransition = ProductDetailExitTransition,
                content = { ProductDetailsRouteContent(router)(this, it) },
            )
            // The dashboard's settings screen has its own route, so SETTINGS_ROOT names only the
            // start of the separate settings graph below.
            composable(
                route = DASHBOARD_SETTINGS_ROOT,
                enterTransition = SettingsEnterTransition,
                exitTransition = SettingsExitTransition,
                content = HomeNavContents.settingsContent,
            )
            // No transitions are given here, so this screen uses the library defaults rather than
            // the settings or product detail animations.
            composable(
                route = "info",
                content = HomeNavContents.infoContent,
            )
        }
        // Top-level auth screen that fades in and out on forward navigation and slides when
        // popped; unlike every other destination here, it also receives navController.
        builder.composable(
            route = AUTH_ROUTE_HOST,
            enterTransition = FadeInTransition,
            exitTransition = FadeOutTransition,
            popEnterTransition = SlideInTransition,
            popExitTransition = SlideOutTransition,
            content = AuthHostComposable(
                modifier = InsetsModifiers.navigationPadding(modifier, navigator),
                channelState = channelState,
                router = router,
                navController = navController,
            )
        )
        // Search graph sits outside the dashboard, keyed "home_search_nav" and opening on
        // "home_search_screen"; it shares the player flows and sheet state with the home graph but
        // gets no padding modifier.
        builder.animatedNavigation(
            startDestination = HOME_SEARCH_ROUTE_HOST,
            route = "home_search_nav",
            builder = NavigationGraphBuilder(
                themeMode = themeMode,
                router = router,
                updateContentsSet = updateContentsSet,
                onClickToPlay = onClickToPlay,
                sheetState = sheetState,
                sheetDisplayTypeState = sheetDisplayTypeState,
                playbackState = playbackState,
                playerState = playerState
            ),
        )
        // The settings graph gets the values and handlers held when the graph is built.
        builder.animatedNavigation(
            startDestination = SETTINGS_ROOT,
            route = SETTINGS,
            builder = SettingsNavGraph(
                userState = userState,
                channelState = channelState,
                onLogout = onLogout,
                autoCache = autoCache,
                autoCacheToggleHandler = autoCacheToggleHandler,
                cacheOnSdCard = cacheOnSdCard,
                cacheOnSdCardToggleHandler = cacheOnSdCardToggleHandler,
                cacheOnCellular = cacheOnCellular,
                cacheOnCellularToggleHandler = cacheOnCellularToggleHandler,
                currentTheme = themeMode,
                onThemeModeChange = onThemeModeChange,
                analyticsOptIn = analyticsOptIn,
                analyticsToggleHandler = analyticsToggleHandler,
                appVersionName = appVersionName,
                appBuildNumber = appBuildNumber,
                contentModifier = modifier,
                router = router
            ),
        )
    }

    /**
     * Only these route names are constants, all private; "home_contents", "home_product_list",
     * "home_product_nav", "home_search_nav" and "info" are written inline above, so renaming one
     * of them means editing that literal.
     */
    companion object {
        private const val AUTH_ROUTE_HOST = "auth"
        private const val HOME_SEARCH_ROUTE_HOST = "home_search_screen"
        private const val HOME = "home"
        private const val DASHBOARD = "dashboard"
        private const val SETTINGS_ROOT = "settings_root"
        private const val DASHBOARD_SETTINGS_ROOT = "dashboard_settings_root"
        private const val SETTINGS = "settings"
    }
}
