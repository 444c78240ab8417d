/*
 * Supplies a fade-out exit transition as a one-argument function over a navigation back-stack
 * entry's transition scope. The scope argument is not read.
 */
package billing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object PurchasesScreenLambda : Lambda<ExitTransition>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {

    override fun invoke(`$this$composable`: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut()
    }
}
