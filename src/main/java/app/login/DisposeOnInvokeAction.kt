/*
 * A keyboard-action callback that only hides the software keyboard. With a null controller,
 * invoking it does nothing.
 */
package app.login

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

internal class DisposeOnInvokeAction(
    private val disposable: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        disposable?.hide()
    }
}
