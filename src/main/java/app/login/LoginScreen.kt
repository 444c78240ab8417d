/*
 * Shows an email and password login form that the caller fully controls: every value, enabled flag
 * and change callback comes in as a parameter and is passed down unchanged, so these functions
 * keep no input state of their own. LoginScreen picks between a progress spinner and the form from
 * isLoading and animates the swap with LoginTransition. LoginForm lays out the caller's optional
 * slots, the two fields wrapped in HelperMessage, and the Login button. The same login callback
 * runs from both the button and the keyboard's Go action, and loginEnabled gates both.
 */
package app.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.ui2.AuthTextFields
import app.auth.ui2.PasswordTextField
import app.ui.common.HelperMessage
import app.ui.progress.ProgressBox
import app.ui.common.ContentScope as FieldScope

/**
 * Only modifier and isLoading are used here; every other parameter goes to LoginForm as is.
 * Because the caller holds email and password, they show again unchanged when isLoading returns to
 * false and the form is composed anew.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    email: String,
    onEmailChange: (String) -> Unit,
    emailEnabled: Boolean,
    emailHelperMessage: @Composable (FieldScope.() -> Unit),
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordEnabled: Boolean,
    passwordHelperMessage: @Composable (FieldScope.() -> Unit),
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    loginEnabled: Boolean,
    isLoading: Boolean,
    login: () -> Unit
) {
    // isLoading picks the child: true shows only the progress spinner, false shows the
    // form. Each change of the flag runs LoginTransition between the two.
    AnimatedContent(
        targetState = isLoading,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        transitionSpec = LoginTransition,
    ) { state ->
        if (state) {
            // The spinner row spans the full width with 16dp above and below it, and SizeTransform
            // animates the container toward this height when loading starts.
            ProgressBox(
                Modifier.fillMaxWidth().padding(vertical = 16.dp).composed { this },
            ) {
                CircularProgressIndicator()
            }
        } else {
            LoginForm(
                modifier = Modifier.fillMaxWidth().composed { this },
                header = header,
                content = content,
                footer = footer,
                email = email,
                onEmailChange = onEmailChange,
                emailEnabled = emailEnabled,
                emailHelperMessage = emailHelperMessage,
                password = password,
                onPasswordChange = onPasswordChange,
                passwordEnabled = passwordEnabled,
                passwordHelperMessage = passwordHelperMessage,
                passwordVisible = passwordVisible,
                onPasswordVisibilityToggle = onPasswordVisibilityToggle,
                loginEnabled = loginEnabled,
                login = login,
            )
        }
    }
}

/**
 * Items run top to bottom in this order: footer slot, email field, password field, header slot,
 * then content slot or a 32dp gap, the Login button and a 24dp bottom gap. Edits leave only
 * through the callbacks and come back as new parameters.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginForm(
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    email: String,
    onEmailChange: (String) -> Unit,
    emailEnabled: Boolean,
    emailHelperMessage: @Composable (FieldScope.() -> Unit),
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordEnabled: Boolean,
    passwordHelperMessage: @Composable (FieldScope.() -> Unit),
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    loginEnabled: Boolean,
    login: () -> Unit
) {
    // The type is nullable when no software keyboard controller is available, which is why the
    // calls below use ?.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null footer adds nothing, which leaves the 8dp spacer as the first item.
        footer?.invoke()

        Spacer(Modifier.height(8.dp))

        // emailEnabled goes to HelperMessage and not to AuthTextFields.
        HelperMessage(
            emailHelperMessage,
            modifier = Modifier.padding(horizontal = 32.dp),
            enabled = emailEnabled,
        ) {
            AuthTextFields(
                email = email,
                onEmailChange = onEmailChange,
                modifier = Modifier.fillMaxWidth(),
                isError = isError,
            )
        }

        Spacer(Modifier.height(8.dp))

        HelperMessage(
            passwordHelperMessage,
            modifier = Modifier.padding(horizontal = 32.dp),
            enabled = passwordEnabled,
        ) {
            // "Go" submits straight from the keyboard when login is possible, otherwise "Done" only closes it
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = if (loginEnabled) ImeAction.Go else ImeAction.Done,
            )
            // Remembered so that the lambda keeps its identity across recompositions and is
            // rebuilt only when the controller instance changes.
            val onDone: KeyboardActionScope.() -> Unit = remember(keyboardController) {
                { keyboardController?.hide() }
            }
            // Also keyed on login, so a new callback from the caller replaces the one captured
            // here. The keyboard is hidden first and login is called second.
            val onGo: KeyboardActionScope.() -> Unit = remember(login, keyboardController) {
                {
                    keyboardController?.hide()
                    login()
                }
            }
            // The imeAction chosen above decides which handler the keyboard fires. With
            // loginEnabled false only Done is offered, so onGo, and therefore login, cannot run
            // from the keyboard.
            PasswordTextField(
                password,
                onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                visible = passwordVisible,
                onVisibilityToggle = onPasswordVisibilityToggle,
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(onDone = onDone, onGo = onGo),
            )
        }

        header?.invoke()

        // With no content slot, a fixed 32dp gap separates the password field area from the
        // button.
        if (content != null) {
            content()
        } else {
            Spacer(Modifier.height(32.dp))
        }

        // The button uses the same loginEnabled flag as the IME action, so the button and the
        // keyboard "Go" both submit only when it is true.
        Button(
            onClick = login,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            enabled = loginEnabled,
        ) { Text("Login") }

        Spacer(Modifier.height(24.dp))
    }
}
