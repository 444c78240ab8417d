/*
 * Flips the shared boolean state on each call, for example true becomes false.
 */
package app.settings

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val isDeletePrompted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDeletePrompted.value = !isDeletePrompted.value
    }
}
