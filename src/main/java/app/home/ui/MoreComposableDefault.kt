/*
 * Exit transition for the more screen: it ignores the scope and always returns a fadeOut() with
 * default settings.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object MoreComposableDefault {
        operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut()
}
