package app.home.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Contents of the dashboard's "settings_root" and "info" destinations, which stand in place only:
 * the settings tab opens the separate settings graph.
 */
object HomeNavContents {
    /**
     * Typed as a destination's content, so it can be handed straight to the navigation graph with
     * the route's back stack entry.
     */
    val settingsContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        NavGraphComposables.navHostLambda

    val infoContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        NavGraphComposables.bottomBarLambda
}
