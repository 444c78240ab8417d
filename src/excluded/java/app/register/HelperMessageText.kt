/*
 * Renders a plain input field inside a helper-message scope, passing value and callback through
 * and taking the error flag from the scope's isError.
 */
package app.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.ui2.InputField
import app.ui.common.HelperMessageScope
import t.o1_2

// Text field shown as helper message content
@Composable
fun HelperMessageScope.HelperMessageText(value: String, onValueChange: (String) -> Unit) {
    val error = isError
    InputField(
        value,
        onValueChange,
        o1_2.h(Modifier),
        isError = error
    )
}
