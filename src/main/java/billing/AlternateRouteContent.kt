/*
 * Supplies the exit transition for a navigation destination. It is a plain fade-out with default
 * timing, and the scope it receives is ignored.
 */
package billing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object AlternateRouteContent :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut()
    }
}
