/*
 * Picks the enter animation for a screen that is appearing, based on the route being left. It
 * mirrors DeleteAccountComposableRoute, so a screen that slid left returns from the right.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

// Enter transition: slides in additionally when coming back from the delete account screen.
@OptIn(ExperimentalAnimationApi::class)
internal object DeleteAccountRouteBuilder : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // Reads initialState, the screen being left, so the slide only applies when returning from
        // the delete account route string.
        return if (scope.initialState.destination.route == "delete_account") {
            // Both animations run together, so the screen fades in while sliding in from the
            // right.
            fadeIn() + scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        } else {
            fadeIn()
        }
    }
}
