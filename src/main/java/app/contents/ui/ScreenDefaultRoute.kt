/*
 * Supplies a plain fade-in enter transition, written as an extension on the navigation transition
 * scope so it fits a destination's enter-transition lambda.
 */
package app.contents.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

private fun AnimatedContentTransitionScope<NavBackStackEntry>.ScreenDefaultRoute(): EnterTransition {
    return fadeIn()
}
