/*
 * Dialog that hosts the reader's settings panel in Compose. On each composition it finds the
 * EpubNavigatorFragment by its class-name tag, collects the navigator's settings as state and
 * picks dark or light colors from the stored theme. It hands SettingsPanel callbacks that each
 * write one value to epubPrefs and then submit the full set read back by readSettings, so stored
 * preferences drive what the navigator receives.
 */
package app.epub.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.preferences.Theme

class ReaderSettingsSheet : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val navigator = requireActivity().supportFragmentManager
                .findFragmentByTag(EpubNavigatorFragment::class.java.name) as? EpubNavigatorFragment
                ?: return@setContent

            // The panel recomposes each time the navigator publishes new settings.
            val sliderState by navigator.settings.collectAsState()
            // Built anew on every recomposition rather than remembered.
            val prefs = ReaderPrefs(requireContext())
            // A stored DARK theme gets a hand-built palette with isLight false; any other theme
            // falls back to a light palette with black primary and secondary colors.
            val colors = if (prefs.readTheme() == Theme.DARK)
                Colors(
                    Color.White,
                    Color.LightGray,
                    Color.White,
                    Color.White,
                    Color(0xFF121212),
                    Color(0xFF121212),
                    Color(0xFFCF6679),
                    Color.Black,
                    Color.Black,
                    Color.White,
                    Color.White,
                    Color.Black,
                    false
                )
            else
                lightColors(
                    primary = Color.Black,
                    primaryVariant = Color.DarkGray,
                    secondary = Color.Black,
                    onPrimary = Color.White,
                    onSecondary = Color.White
                )

            SettingsPanel(
                colors = colors,
                sliderState = sliderState,
                onLetterSpacingChange = FontSizeChangeListener(prefs, navigator),
                onWordSpacingChange = FontSizeChangeHandler(prefs, navigator),
                onFontWeightChange = { v ->
                    prefs.epubPrefs.edit().putString("font_weight", v.toString()).commit()
                    navigator.submitPreferences(prefs.readSettings())
                },
                onFontFamilyChange = { v ->
                    prefs.epubPrefs.edit().putString("font_family", v.value).commit()
                    navigator.submitPreferences(prefs.readSettings())
                },
                onTextAlignChange = { v ->
                    prefs.epubPrefs.edit().putString("text_align", v.name).commit()
                    navigator.submitPreferences(prefs.readSettings())
                },
                onThemeChange = { v ->
                    prefs.epubPrefs.edit().putString("theme", v.name).commit()
                    navigator.submitPreferences(prefs.readSettings())
                }
            )
        }
    }
}
