/*
 * Supplies an exit transition that always fades out and adds a leftward slide only when the next
 * route is acknowledgements.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * A null or different target route compares unequal, so it gets the plain fadeOut.
 */
val AcknowledgementsRoute: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
  if (targetState.destination.route == "acknowledgements") fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) else fadeOut()
}
