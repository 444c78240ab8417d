/*
 * Renders a drop-down of the three reader themes with localised labels and reports a pick through
 * onThemeChange; the box's toggle handler and the menu content share one remembered expanded flag.
 */
package app.epub.reader

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanlarix.whitelabel.R
import org.readium.r2.navigator.preferences.Theme

/**
 * A drop-down of the reader themes (light, dark, sepia) showing the current one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ThemeSelector(theme: Theme, onThemeChange: (Theme) -> Unit) {
    val expandedState = remember(calculation = ReturnFalse)
    // The labels come from string resources, so they follow the device language; the map keeps
    // this order.
    val themes = mapOf(
        Theme.LIGHT to stringResource(id = R.string.reader_theme_light),
        Theme.DARK to stringResource(id = R.string.reader_theme_dark),
        Theme.SEPIA to stringResource(id = R.string.reader_theme_sepia)
    )
    ExposedDropdownMenuBox(
        expanded = expandedState.value,
        onExpandedChange = ExpandedToggleHandler(expandedState)
    ) {
        ExposedDropdownContent(themes, theme, expandedState, onThemeChange)
    }
}
