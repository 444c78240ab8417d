/*
 * A keyboard-action callback that runs the given action and then hides the software keyboard. The
 * hide is skipped when the controller is null.
 */
package app.login

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

internal class InvokeThenDisposeAction(
    private val action: () -> Unit,
    private val disposable: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // The action runs first, so if it throws, the keyboard is not hidden.
        action()
        disposable?.hide()
    }
}
