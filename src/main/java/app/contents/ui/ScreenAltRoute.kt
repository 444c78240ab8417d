/*
 * Supplies a plain fade-out exit transition, written as an extension on the navigation transition
 * scope so it fits a destination's exit-transition lambda.
 */
package app.contents.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

private fun AnimatedContentTransitionScope<NavBackStackEntry>.ScreenAltRoute(): ExitTransition {
    return fadeOut()
}
