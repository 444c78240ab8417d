/*
 * Read-only theme picker inside an exposed dropdown menu box: a text field shows the selected
 * theme's label, and a menu lists every entry of themes. The open state lives in expandedState,
 * which the trailing icon, the dismiss handler and each item's click all share. Clicking an item
 * reports its theme through onThemeChange and then closes the menu.
 */
package app.epub.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.readium.r2.navigator.preferences.Theme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenuBoxScope.ExposedDropdownContent(
    themes: Map<Theme, String>,
    selectedTheme: Theme,
    expandedState: MutableState<Boolean>,
    onThemeChange: (Theme) -> Unit
) {
    val entry = themes[selectedTheme]
    // A selected theme with no label in the map shows as an empty field.
    val selectedLabel = entry ?: ""

    TextField(
        value = selectedLabel,
        onValueChange = IgnoreStringHandler.INSTANCE,
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        label = ReaderComposables.themeLambda,
        trailingIcon = {
            ExpandedIconToggleContent(expandedState)
        }
    )

    val expanded = expandedState.value
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = remember(expandedState) { ExpandedDismissHandler(expandedState) },
        modifier = Modifier.fillMaxWidth()
    ) {
        // Items appear in the map's iteration order, one per theme.
        themes.forEach { (theme, label) ->
            DropdownMenuItem(
                onClick = {
                    onThemeChange(theme)
                    expandedState.value = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = label, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
