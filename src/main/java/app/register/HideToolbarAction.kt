/*
 * Keyboard action that only hides the software keyboard and ignores its scope. With a null
 * controller it does nothing.
 */
package app.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideToolbarAction(private val toolbar: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        toolbar?.hide()
    }
}
