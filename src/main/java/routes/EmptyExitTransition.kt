/*
 * Fades the destination out whatever route follows; NavGraphRegistrar uses it for the product list
 * route.
 */
package routes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object EmptyExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(arg: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut()
    }
}
