/*
 * Wraps a composable lambda in another that only calls it, unchanged.
 */
package app.settings

import androidx.compose.runtime.Composable

internal fun ContentWrapper2(
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    content()
}
