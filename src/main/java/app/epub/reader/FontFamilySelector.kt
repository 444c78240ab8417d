/*
 * Shows a read-only drop-down that maps four reader font families to display labels and reports
 * the chosen family through onFontFamilyChange. One remembered expanded state is shared by the
 * menu box, the trailing icon, the dismiss handler and each item handler, so they all read and
 * change the same open flag.
 */
package app.epub.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.readium.r2.navigator.preferences.FontFamily

/**
 * A drop-down of the font families: Literata (declared by NavigatorConfigurator) and the
 * generic families of the web view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FontFamilySelector(fontFamily: FontFamily?, onFontFamilyChange: (FontFamily) -> Unit) {
    // Kept across recompositions; its value is the open flag passed to both the box and the menu.
    val expandedState = remember(calculation = ReturnFalse)
    // mapOf keeps insertion order, so the menu lists the families in this order.
    val families = mapOf(
        FontFamily("Literata") to "Literata",
        FontFamily("serif") to "Serif",
        FontFamily("sans-serif") to "Sans serif",
        FontFamily("monospace") to "Monospace"
    )
    ExposedDropdownMenuBox(
        expanded = expandedState.value,
        onExpandedChange = ExpandedFlagToggleHandler(expandedState)
    ) {
        // A null family, or one that is not among the four keys, shows an empty field.
        TextField(
            value = families[fontFamily] ?: "",
            onValueChange = IgnoreStringHandler.INSTANCE,
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = ReaderComposables.fontFamilyLambda,
            trailingIcon = { ExpandedIconToggleContent(expandedState) }
        )
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = ExpandedDismissHandler(expandedState)
        ) {
            families.forEach { entry ->
                DropdownMenuItem(onClick = DropdownItemClickHandler(onFontFamilyChange, entry, expandedState)) {
                    Text(text = entry.value)
                }
            }
        }
    }
}
