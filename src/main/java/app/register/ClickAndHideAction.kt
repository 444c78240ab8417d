/*
 * Keyboard action usable wherever a (KeyboardActionScope) -> Unit is expected. It ignores the
 * scope argument, and with a null controller only onClick runs.
 */
package app.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClickAndHideAction(private val onClick: () -> Unit, private val toolbar: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Run the click action
        onClick()
        // Hide the keyboard afterwards
        toolbar?.hide()
    }
}
