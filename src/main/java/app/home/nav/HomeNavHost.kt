/*
 * Hosts an animated top bar whose visibility follows the NavController's current back-stack route
 * and the fullscreen flag. Each navigation recomposes it and recomputes visibility, and the
 * caller's slots and colours go straight to TopBar.
 */
package app.home.nav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.nav.NavRouteGroups
import app.ui.common.TopBar
import androidx.compose.ui.unit.Dp

object HomeNavHost {
    /**
     * Shows the top bar content with a vertical slide animation.
     * It is hidden on the routes in [NavRouteGroups.knownRoutes] and while fullscreen.
     */
    @Composable
    fun HomeNavHostContent(
        navController: NavController,
        homeContent: (@Composable () -> Unit)? = null,
        modifier: Modifier = Modifier,
        loadingContent: (@Composable () -> Unit)? = null,
        statusBarColor: Color = MaterialTheme.colors.surface,
        statusBarTextColor: Color = contentColorFor(statusBarColor),
        statusBarOpacity: Dp = AppBarDefaults.TopAppBarElevation,
        isFullscreen: Boolean
    ) {
        // Observed as State, so each back-stack change recomposes this function.
        val backStackEntry by navController.currentBackStackEntryAsState()
        // Before any destination is on the stack, the route counts as "home".
        val currentRoute = backStackEntry?.destination?.route ?: "home"

        // Keyed on both inputs, so visibility is recalculated only when the route or the
        // fullscreen flag changes.
        val visible = remember(currentRoute, isFullscreen) {
            val isStandardRoute = currentRoute in NavRouteGroups.knownRoutes
            // Hidden if either holds: a known route while not fullscreen gives false, as does an
            // unknown route while fullscreen.
            !(isStandardRoute || isFullscreen)
        }

        // A new key each time isFullscreen changes
        val persistentKey = remember(isFullscreen) { Any() }

        val combinedModifier = modifier
            .then(Modifier.composed { remember(persistentKey) { Modifier } })

        // The slide lambdas receive the bar's full height, so -it starts the bar one height above
        // its place and exits it upward by the same amount.
        AnimatedVisibility(
            visible = visible,
            modifier = combinedModifier,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            // statusBarOpacity is handed on as the bar's elevation.
            TopBar(
                title = homeContent,
                modifier = modifier,
                navigationIcon = loadingContent,
                backgroundColor = statusBarColor,
                contentColor = statusBarTextColor,
                elevation = statusBarOpacity
            )
        }
    }
}
