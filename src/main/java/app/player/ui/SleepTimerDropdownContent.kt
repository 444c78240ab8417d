/*
 * Renders the eight sleep timer choices as dropdown items, longest first, each checked when its
 * minutes equal selectedMinutes. A click reports that option's minutes through onSelected and then
 * sets dismissState to false via SelectTimerOptionAction.
 */
package app.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

internal class SleepTimerDropdownContent(
    private val selectedMinutes: Int,
    changedFlags: Int,
    private val dismissState: MutableState<Boolean>,
    private val onSelected: (Int) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The index walks the reversed list, so i = 0 gives 120 mins and i = 7 gives Off; the
        // getOrElse fallback only applies if the list held fewer than eight entries.
        for (i in 0..7) {
            val options =
                listOf(
                    Pair(0, "Off"),
                    Pair(5, "5 mins"),
                    Pair(15, "15 mins"),
                    Pair(30, "30 mins"),
                    Pair(45, "45 mins"),
                    Pair(60, "60 mins"),
                    Pair(90, "90 mins"),
                    Pair(120, "120 mins"),
                )
            // Options are shown from the longest timer down to "Off"
            val option = options.asReversed().getOrElse(i) { Pair(0, "Off") }
            // An exact match is needed, so a value not in the list, such as 10, leaves every item
            // unchecked.
            val selected = selectedMinutes == option.first
            DropdownMenuItem(
                onClick = remember(onSelected, option, dismissState) {
                    // Keyed on all three inputs, so each item's click action is rebuilt only when
                    // one of them changes.
                    SelectTimerOptionAction(onSelected, option, dismissState)
                },
                contentPadding = PaddingValues(horizontal = 0.dp),
                content = { with(DropdownMenuItemContent(selected, option)) { invoke() } },
            )
            // Dividers go only between items, giving seven for eight rows.
            if (i < 7) {
                Divider()
            }
        }
    }
}
