/*
 * Chooses how a destination enters: arriving from the comment_profile route it fades while sliding
 * in along SlideDirection.End, otherwise it only fades.
 */
package routes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object CommentProfileEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Matches on the route of the entry being left.
        return if (scope.initialState.destination.route == "comment_profile") {
            fadeIn() + scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
        } else {
            fadeIn()
        }
    }
}
