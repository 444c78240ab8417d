/*
 * Wraps SettingsSurface in a MaterialTheme built from the given colors, so every Material
 * component in the panel takes its colors from the palette ReaderSettingsSheet chose. The settings
 * state and change callbacks are passed through by name.
 */
package app.epub.reader

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.navigator.epub.EpubSettings as SliderState

@Composable
fun SettingsPanel(
    colors: Colors,
    sliderState: SliderState,
    onLetterSpacingChange: (Double) -> Unit,
    onWordSpacingChange: (Double) -> Unit,
    onFontWeightChange: (Double) -> Unit,
    onFontFamilyChange: (FontFamily) -> Unit,
    onTextAlignChange: (TextAlign) -> Unit,
    onThemeChange: (Theme) -> Unit
) {
    MaterialTheme(colors = colors) {
        SettingsSurface(
            sliderState = sliderState,
            onThemeChange = onThemeChange,
            onFontFamilyChange = onFontFamilyChange,
            onLetterSpacingChange = onLetterSpacingChange,
            onWordSpacingChange = onWordSpacingChange,
            onFontWeightChange = onFontWeightChange
        )
    }
}
