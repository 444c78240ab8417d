/*
 * Draws the content of one dropdown row inside the caller's RowScope: a 16dp check icon when the
 * option is selected, then the option's label.
 */
package app.player.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanlarix.whitelabel.R
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import ui.theme.LocalExtendedColors

internal class DropdownMenuItemContent(
    private val selected: Boolean,
    private val option: Pair<Int, String>,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (selected) {
            val iconModifier = Modifier.size(16.dp)
            // The tint is the theme's content color for the selection color, or the current
            // content color when that color is not a theme color.
            Icon(
                painterResource(R.drawable.ic_baseline_check_24),
                "option selected",
                iconModifier,
                contentColorFor(LocalExtendedColors.current.selectionColor),
            )
        }
        // Only the label string is shown; the option's Int value is never drawn.
        Text(option.second)
    }
}
