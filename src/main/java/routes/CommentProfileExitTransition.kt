/*
 * Chooses how a destination leaves: heading to the comment_profile route it fades while sliding
 * out along SlideDirection.Start, otherwise it only fades.
 */
package routes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object CommentProfileExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Checks the route being entered, not the one being left.
        return if (scope.targetState.destination.route == "comment_profile") {
            fadeOut() + scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        } else {
            fadeOut()
        }
    }
}
