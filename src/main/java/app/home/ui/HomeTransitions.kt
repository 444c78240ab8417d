package app.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** Home contents fades in. */
object HomeContentsEnterTransition {
    /**
     * The scope is unused, so the fade is the same whichever route it comes from.
     */
    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn()
}

/** Home contents fades out. */
object HomeContentsExitTransition {
    /**
     * Also ignores the scope: every exit from home contents fades out the same way.
     */
    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut()
}

/** The More route fades in; it fades out through MoreComposableDefault. */
object MoreEnterTransition {
    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn()
}
