/*
 * Chooses the exit animation. The old screen always fades out, and it also slides out to the left
 * when the destination is settings_screen.
 */
package app.contents.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object SettingsScreenExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // targetState is the destination being entered, which mirrors the initialState check in
        // the enter transition.
        return if (p1.targetState.destination.route == "settings_screen") {
            fadeOut() + p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        } else {
            fadeOut()
        }
    }
}
