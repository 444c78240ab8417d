/*
 * Calls the given composable content unchanged, adding no layout, theme or state.
 */
package app.settings

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapper(
    content: @Composable () -> Unit
) {
        content()
}
