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
import preferences.FontFamily
import preferences.Theme
import settings.SliderState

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
            ThemeSelector(sliderState.v, onThemeChange)
            Spacer(modifier = Modifier.height(12.dp))
            FontFamilySelector(sliderState.c, onFontFamilyChange)
            // A null letter spacing is shown as 0.0, so the slider always has a position.
            LetterSpacingSlider(sliderState.e ?: 0.0, onLetterSpacingChange)
            // This slider takes both the word-spacing and the font-weight callbacks, so it can
            // report either setting.
            WordSpacingSlider(sliderState.d, onWordSpacingChange, onFontWeightChange)
        }
    }
}
