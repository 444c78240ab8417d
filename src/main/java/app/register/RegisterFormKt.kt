/*
 * Renders a stateless registration form that switches between the input fields and a progress
 * spinner depending on a loading flag. RegisterForm, the animated entry point, passes every value
 * and callback unchanged to RegisterFormContent whenever isLoading is false. All state lives in
 * the caller: each text field shows the string it is given and reports edits only through its
 * callback. RegisterFormContent lays out the email, password and repeat-password fields, two
 * optional caller slots, the consent controls and the Register button. Both the button and the
 * keyboard's Done action call register only when registerEnabled is true.
 */
package app.register

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.progress.ProgressBox as LoadingContainer
import app.ui.common.HelperMessageScope
import app.ui.common.HelperMessage as HelperMessageText

/**
 * Takes the same parameters as RegisterFormContent plus isLoading, and nothing here ever sets
 * isLoading, so the caller must switch it on and off around register.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun RegisterForm(
    modifier: Modifier = Modifier,
    middleContent: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    email: String,
    onEmailChange: (String) -> Unit,
    emailError: Boolean,
    emailHelperMessage: @Composable HelperMessageScope.() -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordError: Boolean,
    passwordHelperMessage: @Composable HelperMessageScope.() -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    repeatPassword: String,
    onRepeatPasswordChange: (String) -> Unit,
    repeatPasswordError: Boolean,
    repeatPasswordHelperMessage: @Composable HelperMessageScope.() -> Unit,
    channelName: String,
    channelTermsUrl: String?,
    eulaChecked: Boolean,
    eulaEnabled: Boolean,
    onEulaCheckChanged: (Boolean) -> Unit,
    channelMarketingChecked: Boolean,
    channelMarketingEnabled: Boolean,
    onChannelMarketingChanged: (Boolean) -> Unit,
    lanlarixMarketingChecked: Boolean,
    lanlarixMarketingEnabled: Boolean,
    onLanlarixMarketingChanged: (Boolean) -> Unit,
    analyticsOptInChecked: Boolean,
    analyticsOptInEnabled: Boolean,
    onAnalyticsOptInChanged: (Boolean) -> Unit,
    registerEnabled: Boolean,
    isLoading: Boolean,
    register: () -> Unit,
) {
    // When going to loading (targetState true), the spinner slides in from one full height below
    // (offset it) while the form slides out upward (offset -it). Returning to the form reverses
    // both directions, so the motion reads as one vertical stack. SizeTransform with clip = false
    // animates the container height between the two contents without clipping whatever overflows
    // during the change.
    AnimatedContent(
        targetState = isLoading,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        transitionSpec = {
            val contentTransform = if (targetState) {
                (slideInVertically { it } + fadeIn()) with (slideOutVertically { -it } + fadeOut())
            } else {
                (slideInVertically { -it } + fadeIn()) with (slideOutVertically { it } + fadeOut())
            }
            contentTransform using SizeTransform(clip = false)
        },
    ) { loading ->
        if (loading) {
            // The branch uses the lambda's loading value rather than isLoading, so the outgoing
            // content keeps rendering its own state while it animates away. The 16 dp vertical
            // padding sets the spinner box height that the container animates to and from.
            LoadingContainer(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .composed { this },
            ) {
                // With no progress argument the indicator is indeterminate and spins until the
                // content switches back.
                CircularProgressIndicator()
            }
        } else {
            // Every argument is passed positionally, in the same order as RegisterFormContent's
            // parameters, so adding or reordering a parameter there requires changing this call to
            // match. isLoading is the only parameter that is not forwarded.
            RegisterFormContent(
                Modifier
                    .fillMaxWidth()
                    .composed { this },
                middleContent,
                topContent,
                email,
                onEmailChange,
                emailError,
                emailHelperMessage,
                password,
                onPasswordChange,
                passwordError,
                passwordHelperMessage,
                passwordVisible,
                onPasswordVisibilityToggle,
                repeatPassword,
                onRepeatPasswordChange,
                repeatPasswordError,
                repeatPasswordHelperMessage,
                channelName,
                channelTermsUrl,
                eulaChecked,
                eulaEnabled,
                onEulaCheckChanged,
                channelMarketingChecked,
                channelMarketingEnabled,
                onChannelMarketingChanged,
                lanlarixMarketingChecked,
                lanlarixMarketingEnabled,
                onLanlarixMarketingChanged,
                analyticsOptInChecked,
                analyticsOptInEnabled,
                onAnalyticsOptInChanged,
                registerEnabled,
                register,
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegisterFormContent(
    modifier: Modifier = Modifier,
    middleContent: @Composable (() -> Unit)? = null,
    topContent: @Composable (() -> Unit)? = null,
    email: String,
    onEmailChange: (String) -> Unit,
    emailError: Boolean,
    emailHelperMessage: @Composable HelperMessageScope.() -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordError: Boolean,
    passwordHelperMessage: @Composable HelperMessageScope.() -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    repeatPassword: String,
    onRepeatPasswordChange: (String) -> Unit,
    repeatPasswordError: Boolean,
    repeatPasswordHelperMessage: @Composable HelperMessageScope.() -> Unit,
    channelName: String,
    channelTermsUrl: String?,
    eulaChecked: Boolean,
    eulaEnabled: Boolean,
    onEulaCheckChanged: (Boolean) -> Unit,
    channelMarketingChecked: Boolean,
    channelMarketingEnabled: Boolean,
    onChannelMarketingChanged: (Boolean) -> Unit,
    lanlarixMarketingChecked: Boolean,
    lanlarixMarketingEnabled: Boolean,
    onLanlarixMarketingChanged: (Boolean) -> Unit,
    analyticsOptInChecked: Boolean,
    analyticsOptInEnabled: Boolean,
    onAnalyticsOptInChanged: (Boolean) -> Unit,
    registerEnabled: Boolean,
    register: () -> Unit,
) {
    // This is read outside the Column so the Done handler can hide the soft keyboard. It can be
    // null, which is why the handler below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Used only by the EULA callback, to take focus away from whichever text field holds it.
        val focusManager = LocalFocusManager.current
        // Optional slot above the email field. When it is null nothing is drawn, but the 8 dp
        // spacer still follows.
        topContent?.invoke()
        Spacer(Modifier.height(8.dp))
        // The field is passed as trailing content together with the caller's message lambda and
        // error flag. It fills the width left after the 32 dp side padding.
        HelperMessageText(emailHelperMessage, Modifier.padding(horizontal = 32.dp), emailError) {
            // ImeAction.Next lets the keyboard action move focus on to the password field, and
            // KeyboardType.Email asks for an email-style keyboard.
            TextField(
                value = email,
                onValueChange = onEmailChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "E-mail") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            )
        }
        Spacer(Modifier.height(8.dp))
        // Visibility is owned by the caller. For example, while passwordVisible is false the text
        // is masked and the button reads Show; tapping it calls onPasswordVisibilityToggle(true),
        // and the field only unmasks once the caller passes true back.
        HelperMessageText(passwordHelperMessage, Modifier.padding(horizontal = 32.dp), passwordError) {
            TextField(
                value = password,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Password") },
                singleLine = true,
                visualTransformation = if (passwordVisible) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                trailingIcon = {
                    TextButton(onClick = { onPasswordVisibilityToggle(!passwordVisible) }) {
                        // The label names what a tap will do: Show while masked, Hide while plain.
                        Text(text = if (passwordVisible) "Hide" else "Show")
                    }
                },
            )
        }
        Spacer(Modifier.height(8.dp))
        // This field is always masked, whatever passwordVisible says.
        HelperMessageText(repeatPasswordHelperMessage, Modifier.padding(horizontal = 32.dp), repeatPasswordError) {
            // On Done the keyboard is hidden first, even when registration is disabled. register
            // then runs only if registerEnabled is true, matching the Button's enabled state.
            TextField(
                value = repeatPassword,
                onValueChange = onRepeatPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Repeat password") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    if (registerEnabled) {
                        register()
                    }
                }),
            )
        }
        // Optional caller slot between the password fields and the consent section.
        middleContent?.invoke()
        Spacer(Modifier.height(8.dp))
        // This resolves to a different RegisterForm overload through its argument types. It
        // receives the channel name and terms URL, then, for each of the four consent options, the
        // enabled flag before the checked flag (the reverse of this function's parameter order),
        // followed by that option's callback. Only the EULA callback is wrapped.
        RegisterForm(
            Modifier.padding(horizontal = 32.dp),
            channelName,
            channelTermsUrl,
            eulaEnabled,
            eulaChecked,
            { checked ->
                focusManager.clearFocus()
                // Focus is cleared before the checked value is forwarded unchanged, so ticking the
                // EULA box takes the cursor out of the text fields.
                onEulaCheckChanged(checked)
            },
            channelMarketingEnabled,
            channelMarketingChecked,
            onChannelMarketingChanged,
            lanlarixMarketingEnabled,
            lanlarixMarketingChecked,
            onLanlarixMarketingChanged,
            analyticsOptInEnabled,
            analyticsOptInChecked,
            onAnalyticsOptInChanged,
        )
        Spacer(Modifier.height(8.dp))
        // A disabled Material Button ignores clicks, so register runs from here only while
        // registerEnabled is true.
        Button(
            onClick = register,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            enabled = registerEnabled,
            content = {
                Text(
                    text = "Register",
                )
            },
        )
        // The larger bottom gap separates the button from whatever follows the form.
        Spacer(Modifier.height(24.dp))
    }
}
