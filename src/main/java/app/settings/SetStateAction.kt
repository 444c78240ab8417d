/*
 * Writes the given boolean into the shared state, so composables that read it recompose.
 */
package app.settings

import androidx.compose.runtime.MutableState

internal class SetStateAction(
    private val isDeletePrompted: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isDeletePrompted.value = it
    }
}
