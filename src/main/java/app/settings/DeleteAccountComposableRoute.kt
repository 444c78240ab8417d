/*
 * Picks the exit animation for a screen that is leaving, based on the route being navigated to.
 * Every case fades out, and leaving for the delete account screen also slides out.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

// Exit transition: slides out additionally when heading to the delete account screen.
@OptIn(ExperimentalAnimationApi::class)
internal object DeleteAccountComposableRoute : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition {
        // This is an exact string match, so a route with arguments or a null route falls back to
        // the plain fade.
        return if (scope.targetState.destination.route == "delete_account") {
            // The plus operator runs both animations at once, so the screen fades while it slides
            // toward the left edge.
            fadeOut() + scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        } else {
            fadeOut()
        }
    }
}
