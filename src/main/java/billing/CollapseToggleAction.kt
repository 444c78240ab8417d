/*
 * Flips a shared Boolean expanded state each time it is invoked.
 */
package billing

import androidx.compose.runtime.MutableState

class CollapseToggleAction(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
