/*
 * Boolean callback that force-clears focus before passing the new checked value on to
 * onCheckedChange.
 */
package app.register

import androidx.compose.ui.focus.FocusManager

class SetStateAndNotify(private val state: FocusManager, private val onCheckedChange: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.clearFocus(true)
        onCheckedChange(checked)
    }
}
