package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

// Fades in, adding a further transition when the entry's route is the settings screen.
internal val SettingsRouteContent: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    if (targetState.destination.route == "settings_screen") {
        // Only an exact match on "settings_screen" gets the combined transition.
        fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
    } else {
        fadeOut()
    }
}
