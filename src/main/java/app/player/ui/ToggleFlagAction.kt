/*
 * Flips the held Boolean state on each call, ignoring the Int argument: true becomes false.
 */
package app.player.ui

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(
    private val flagState: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        flagState.value = !flagState.value
    }
}
