/*
 * Renders a password field inside a helper-message scope. The caller's text and visibility state
 * pass straight through, and the error flag comes from the scope.
 */
package app.register

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.auth.ui2.PasswordInputField
import app.ui.common.HelperMessageScope
import t.o1_2

// Password field shown as helper message content; the keyboard moves on to the next field
@Composable
fun HelperMessageScope.HelperMessageField(value: String, onValueChange: (String) -> Unit, passwordVisible: Boolean, onPasswordVisibleChange: (Boolean) -> Unit) {
    // Reads isError from the receiver scope, so the field shows an error exactly when the helper
    // message is in its error state.
    val error = isError
    PasswordInputField(
        value,
        onValueChange,
        o1_2.h(Modifier),
        passwordVisible,
        onPasswordVisibleChange,
        isError = error,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        )
    )
}
