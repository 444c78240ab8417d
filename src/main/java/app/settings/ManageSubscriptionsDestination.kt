/*
 * Supplies an enter transition that always fades in and adds a rightward slide only when the
 * previous route is manage_subs.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * A null previous route compares unequal, so it gets the plain fadeIn.
 */
val ManageSubscriptionsDestination: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
  if (initialState.destination.route == "manage_subs") fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) else fadeIn()
}
