/*
 * Callable object that resets a shared Boolean Compose state to false each time it is invoked.
 */
package app.settings

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { state.value = false }
}
