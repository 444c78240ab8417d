/*
 * Picks the exit animation from the destination route: fade only, or fade plus a leftward slide
 * when heading to settings.
 */
package app.home.nav

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut

val SettingsExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    val toSettings = targetState.destination.route == "settings_screen"
    if (toSettings) {
        fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
    } else {
        // All other targets just fade out.
        fadeOut()
    }
}
