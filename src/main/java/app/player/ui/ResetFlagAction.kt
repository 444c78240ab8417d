/*
 * Sets the held Compose Boolean state to false each time it runs.
 */
package app.player.ui

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val dismissState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dismissState.value = false
    }
}
