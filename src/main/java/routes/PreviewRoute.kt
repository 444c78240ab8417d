/*
 * Enter-transition factory for navigation. It ignores the transition scope and returns a fade-in
 * with default settings, so every entry that uses it looks the same.
 */
package routes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object PreviewRoute : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn()
    }
}
