package app.navigation.animation

import androidx.compose.runtime.Composable
import o.c0_2
import r6.f_2

/**
 * Content that shows the [AnimatedNavigator.Destination] of [entry] in [scope].
 */
fun entryContent(scope: c0_2, entry: f_2): @Composable () -> Unit = {
    (entry.B as AnimatedNavigator.Destination).content(scope, entry)
}
