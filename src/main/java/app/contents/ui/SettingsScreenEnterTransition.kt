/*
 * Chooses the enter animation for a navigation destination. Every destination fades in, and one
 * entered from settings_screen also slides in toward the right.
 */
package app.contents.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object SettingsScreenEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // initialState is the destination being left, so this checks where navigation came from.
        return if (p1.initialState.destination.route == "settings_screen") {
            fadeIn() + p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        } else {
            fadeIn()
        }
    }
}
