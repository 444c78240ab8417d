/*
 * Flips the shared isScrollable state on each call, so composables that read it recompose.
 */
package app.settings

import androidx.compose.runtime.MutableState

internal class ToggleStateAction2(
    private val isScrollable: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isScrollable.value = !isScrollable.value
    }
}
