package app.home.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import t.o1_2

object NavGraphComposables {

    /**
     * Renders nothing for any entry.
     */
    val navHostLambda:
        @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {}

    /**
     * Ignores the entry argument and renders a single Box with no content.
     */
    val bottomBarLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Box(
            modifier = o1_2.f(androidx.appcompat.app.u_2.k(Modifier, x0.v_2.j)),
        )
    }
}
