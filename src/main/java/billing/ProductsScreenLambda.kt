/*
 * Supplies a fade-in enter transition as a one-argument function over a navigation back-stack
 * entry's transition scope. The scope argument is not read.
 */
package billing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object ProductsScreenLambda : Lambda<EnterTransition>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {

    override fun invoke(`$this$composable`: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn()
    }
}
