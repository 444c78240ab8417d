/*
 * Writes the given Boolean into the wrapped state, triggering recomposition of its readers.
 */
package app.settings

import androidx.compose.runtime.MutableState

class SetBooleanAction(val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        this.state.value = value
    }
}
