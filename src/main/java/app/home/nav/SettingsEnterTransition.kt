/*
 * Picks the enter animation from the route being left: fade only, or fade plus a rightward slide
 * when arriving from settings.
 */
package app.home.nav

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn

// NavHost enter transition, extended when coming from the settings screen
val SettingsEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    val fromSettings = initialState.destination.route == "settings_screen"
    if (fromSettings) {
        fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
    } else {
        // Any other origin, null route included, only fades.
        fadeIn()
    }
}
