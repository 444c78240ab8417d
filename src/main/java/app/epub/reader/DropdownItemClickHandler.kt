/*
 * Click callback for one font-family dropdown entry: it passes the entry's key to
 * onFontFamilyChange, then closes the menu by setting expandedState to false.
 */
package app.epub.reader

import androidx.compose.runtime.MutableState
import org.readium.r2.navigator.preferences.FontFamily

class DropdownItemClickHandler(
    private val onFontFamilyChange: (FontFamily) -> Unit,
    private val entry: Map.Entry<FontFamily, String>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        onFontFamilyChange(entry.key)
        expandedState.value = false
    }
}
