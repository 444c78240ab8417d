package app.epub.reader

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.navigator.epub.EpubSettings as SliderState

@Composable
fun SettingsSurface(
    sliderState: SliderState,
    onThemeChange: (Theme) -> Unit,
    onFontFamilyChange: (FontFamily) -> Unit,
    onLetterSpacingChange: (Double) -> Unit,
    onWordSpacingChange: (Double) -> Unit,
    onFontWeightChange: (Double) -> Unit
) {
    // The surface and column fill the width so each selector spans the whole sheet, inset by 24dp
    // of padding.
    Surface(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            ThemeSelector(sliderState.theme, onThemeChange)
            Spacer(modifier = Modifier.height(12.dp))
            FontFamilySelector(sliderState.fontFamily, onFontFamilyChange)
            // A null font weight is shown as 0.0, so the control always has a value.
            FontControlsComposable(sliderState.fontWeight ?: 0.0, onFontWeightChange)
            // The font-size row: its - and + go through onWordSpacingChange and its reset through
            // onLetterSpacingChange, which ReaderSettingsSheet both wires to font-size handlers.
            FontSizeControlsComposable(sliderState.fontSize, onWordSpacingChange, onLetterSpacingChange)
        }
    }
}
