/*
 * Requests the opposite of the current fullscreen State value through the given callback.
 */
package app.home.nav

import androidx.compose.runtime.State

class FullscreenToggleAction(
    val onToggleFullscreen: (Boolean) -> Unit,
    val isFullscreen: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        onToggleFullscreen(!isFullscreen.value)
    }
}
