/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package app.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ThemeWrapperContent(
    content: @Composable () -> Unit
) {
    MaterialTheme {
        content()
    }
}
