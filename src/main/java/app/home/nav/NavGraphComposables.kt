/*
 * Supplies composable lambdas shaped for navigation destinations, each taking an
 * AnimatedVisibilityScope receiver and the current back stack entry.
 */
package app.home.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.Color

object NavGraphComposables {

    /**
     * Draws nothing and ignores the entry.
     */
    val navHostLambda:
        @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        {}

    /**
     * Fills the available space with a transparent box, so it takes up room while showing nothing.
     */
    val bottomBarLambda: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        Box(
            modifier = Modifier.background(Color.Transparent).fillMaxSize(),
        )
    }
}
