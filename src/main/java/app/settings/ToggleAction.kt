/*
 * Flips the wrapped Boolean state on each call, from true to false or false to true.
 */
package app.settings

import androidx.compose.runtime.MutableState

class ToggleAction(val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        this.state.value = (!(this.state.value))
    }
}
