/*
 * Provides a password field as a callable object that a helper-message scope invokes. The IME key
 * either submits and closes the keyboard or only closes it, depending on isCompact.
 * ClickAndHideAction and HideToolbarAction supply those keyboard actions.
 */
package app.register

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.auth.ui2.PasswordInputField
import app.ui.common.HelperMessageScope
import t.o1_2

class HelperMessageWithToolbar(private val isCompact: Boolean, private val toolbar: SoftwareKeyboardController?, private val onClick: () -> Unit, private val label: String, private val onValueChange: (String) -> Unit) {
    @Composable
    operator fun invoke(scope: HelperMessageScope) {
        val visible = scope.isError
        // With isCompact true the key is Go, which runs onClick and then hides the keyboard;
        // otherwise it is Done, which only hides it.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = if (isCompact) ImeAction.Go else ImeAction.Done
        )
        // Keyed on toolbar, so the same action instance survives recomposition until the
        // controller changes.
        val onDone = remember(toolbar) { HideToolbarAction(toolbar) }
        val onGo = remember(onClick, toolbar) { ClickAndHideAction(onClick, toolbar) }
        // Visibility toggles go to NoOpBooleanHandler, and no trailing icon is drawn.
        PasswordInputField(
            label,
            onValueChange,
            o1_2.h(Modifier),
            onPasswordVisibleChange = NoOpBooleanHandler,
            trailingIcon = null,
            isError = visible,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = onDone,
                onGo = onGo
            )
        )
    }
}
