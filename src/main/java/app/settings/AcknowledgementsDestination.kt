/*
 * Supplies an enter transition that always fades in and adds a rightward slide only when the
 * previous route is acknowledgements.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * A null or different previous route compares unequal, so it gets the plain fadeIn.
 */
val AcknowledgementsDestination: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
  if (initialState.destination.route == "acknowledgements") fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) else fadeIn()
}
