/*
 * Wraps a composable lambda in a class whose composable invoke just renders it.
 */
package app.settings

import androidx.compose.runtime.Composable

internal class ContentWrapper3(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        content()
    }
}
