/*
 * Reports the chosen option's Int value to onSelected and then sets the dismiss state to false, in
 * that order, so the callback runs first.
 */
package app.player.ui

import androidx.compose.runtime.MutableState

internal class SelectTimerOptionAction(
    private val onSelected: (Int) -> Unit,
    private val option: Pair<Int, String>,
    private val dismissState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelected(option.first)
        dismissState.value = false
    }
}
