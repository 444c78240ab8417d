/*
 * Navigation enter transition that fades the entering back stack entry in with default fadeIn
 * settings; the initial and target entries in the scope are never consulted.
 */
package app.auth2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Default fade transitions for the auth navigation destination.
 */
object FadeInTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        fadeIn()
}
