/*
 * Composables that build the sign-in flow by mapping screen-level state onto shared login and
 * register content. AuthScreen cross-fades between two caller-supplied slots according to an
 * AuthState, and passes each slot a NetworkState. LoginScreen and RegisterScreen turn nullable
 * validation results into boolean error flags, read channel details from ChannelState and leave
 * submission enabled only while NetworkState is Online. Their text and checkbox values are not
 * held here: each change goes out through a callback, and the new value comes back on the next
 * recomposition.
 */
package app.auth2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import app.connectivity.NetworkState
import app.channel.state.ChannelState
import app.singletons.LoginUiState
import app.singletons.RegisterUiState
import app.login.LoginScreen as LoginContent
import app.login.LoginEmailField
import app.login.LoginLinkButton
import app.auth2.LoginTitle
import app.register.RegisterForm as RegisterContent
import app.register.RegisterScreen as RegisterLinkButton
import app.register.RegisterTitle
import app.auth.ui.EmailValidationError
import app.auth.ui.MinLengthError
import app.auth.ui.ConfirmPasswordError
import app.auth.ui.ConfirmPasswordState
import password.rules.ValidationOutcome
import password.rules.ValidationResult

/**
 * Auth container that animates between the login and register content for [authState].
 * Each content slot receives the current [NetworkState].
 */
@Composable
fun AuthScreen(
    authState: AuthState,
    modifier: Modifier = Modifier,
    loginContent: @Composable (networkState: NetworkState) -> Unit,
    registerContent: @Composable (networkState: NetworkState) -> Unit,
) {
    // Delegates to the AuthScreen overload in this package that takes a modifier and a content
    // lambda and hands that lambda the current NetworkState. The content receives a fresh Modifier
    // rather than the caller's modifier.
    app.auth2.AuthScreen(modifier = Modifier) { networkState ->
        AnimatedContent(
            targetState = authState,
            modifier = Modifier.padding(top = 100.dp).fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
        ) { state ->
            when (state) {
                // Branches on the lambda's state rather than on authState, because during a fade
                // the outgoing content is composed with its own, older state.
                AuthState.Login -> loginContent(networkState)
                // SignUp shows the register slot, with the same network state that the login slot
                // gets.
                AuthState.SignUp -> registerContent(networkState)
            }
        }
    }
}


/**
 * Stateless login form: each input value and callback passes straight through, and only the
 * boolean flags are worked out here.
 */
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    channelState: ChannelState,
    networkState: NetworkState,
    loginUiState: LoginUiState?,
    email: String,
    onEmailChanged: (String) -> Unit,
    emailError: ValidationOutcome?,
    password: String,
    passwordError: ValidationResult?,
    onPasswordChanged: (String) -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    isLoginEnabled: Boolean,
    isLoading: Boolean,
    login: () -> Unit,
    onRegisterClick: () -> Unit,
)
{

    // A null outcome means there is no email error; any non-null outcome, even one whose helper
    // shows nothing, makes this flag true.
    val showEmailError = emailError != null
    // Works the same way for the password: a non-null ValidationResult sets the flag that goes to
    // passwordEnabled.
    val showPasswordError = passwordError != null
    // Logging in is only enabled while online.
    val loginEnabled = isLoginEnabled && networkState is NetworkState.Online

    // Fills the header, content and footer slots. The footer's RegisterLinkButton is
    // app.register.RegisterScreen under an import alias, and LoginEmailField gets a null domain
    // when no channel is loaded.
    LoginContent(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        header = {
            LoginTitle(Modifier.fillMaxWidth().wrapContentHeight(), loginUiState)
        },
        content = {
            LoginEmailField(
                email = email,
                domain = channelState.channel?.domain,
                modifier = Modifier.wrapContentSize().padding(horizontal = 32.dp, vertical = 8.dp)
            )
        },
        footer = {
            RegisterLinkButton(
                modifier = Modifier.padding(8.dp),
                onRegisterClick = onRegisterClick
            )
        },
        email = email,
        onEmailChange = onEmailChanged,
        emailEnabled = showEmailError,
        emailHelperMessage = {
            EmailValidationError(
                error = emailError
            )
        },
        password = password,
        onPasswordChange = onPasswordChanged,
        passwordEnabled = showPasswordError,
        passwordHelperMessage = {
            MinLengthError(
                result = passwordError
            )
        },
        passwordVisible = passwordVisible,
        onPasswordVisibilityToggle = onPasswordVisibilityToggle,
        loginEnabled = loginEnabled,
        isLoading = isLoading,
        login = login
    )
}

/**
 * Registration form with the same pattern as LoginScreen, plus a repeat-password field, consent
 * checkboxes and channel-specific options.
 */
@Composable

fun RegisterScreen(
    modifier: Modifier = Modifier,
    channelState: ChannelState,
    networkState: NetworkState,
    loginUiState: RegisterUiState?,
    email: String,
    onEmailChanged: (String) -> Unit,
    emailError: ValidationOutcome?,
    password: String,
    passwordError: ValidationResult?,
    onPasswordChanged: (String) -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibilityToggle: (Boolean) -> Unit,
    repeatPassword: String,
    confirmState: ConfirmPasswordState?,
    onRepeatPasswordChanged:  (String) -> Unit,
    eulaChecked: Boolean,
    onEulaCheckChanged: (Boolean) -> Unit,
    channelMarketingChecked: Boolean,
    onChannelMarketingChanged: (Boolean) -> Unit,
    lanlarixMarketingChecked: Boolean,
    onLanlarixMarketingChanged: (Boolean) -> Unit,
    showAnalyticsOptIn: Boolean,
    analyticsOptIn: Boolean,
    onAnalyticsOptInChanged: (Boolean) -> Unit,
    isLoading: Boolean,
    isRegisterEnabled: Boolean,
    register: () -> Unit,
    onLoginClick: () -> Unit,
)
{
    // System back returns to the login tab.
    BackHandler(enabled = true) {
        // The handler is always enabled, so while this screen is composed the system back action
        // switches to login instead of going back past it.
        onLoginClick()
    }

    // The channel may be null before channel state loads, so every value derived below falls back
    // to empty, null or false.
    val channel = channelState.channel
    val showEmailError = emailError != null
    val showPasswordError = passwordError != null
    val showRepeatPasswordError = confirmState != null
    // With no channel, an empty name is passed to the terms text.
    val channelName = channel?.name.orEmpty()
    val channelUrl = channel?.channelUrl
    // Comparing with true hides the option when the channel or the flag is null, so an option
    // appears only when it is explicitly set.
    val showChannelMarketing = channel?.showChannelMarketingOption == true
    // The second marketing option follows the same rule, based on the channel's own flag for it.
    val showLanlaRixMarketing = channel?.showLanlaRixMarketingOption == true
    // Registering is only enabled while online.
    val registerEnabled = isRegisterEnabled && networkState is NetworkState.Online

    // The EULA checkbox is always enabled. The analytics checkbox is shown only when the caller
    // passes showAnalyticsOptIn, and the confirm-password helper gets the raw
    // ConfirmPasswordState. registerEnabled needs both isRegisterEnabled and an Online network:
    // for example, isRegisterEnabled true while offline still disables the button.
    RegisterContent(
        modifier = modifier,
        middleContent = {
            RegisterTitle(Modifier.fillMaxWidth().wrapContentHeight(), loginUiState)
        },
        topContent = {
            LoginLinkButton(modifier = Modifier.padding(8.dp), onClick = onLoginClick)
        },
        email = email,
        onEmailChange = onEmailChanged,
        emailError = showEmailError,
        emailHelperMessage =  {
            EmailValidationError(error = emailError)
        },
        password = password,
        onPasswordChange = onPasswordChanged,
        passwordError = showPasswordError,
        passwordHelperMessage = {
            MinLengthError(result = passwordError)
        },
        passwordVisible = passwordVisible,
        onPasswordVisibilityToggle = onPasswordVisibilityToggle,
        repeatPassword = repeatPassword,
        onRepeatPasswordChange = onRepeatPasswordChanged,
        repeatPasswordError = showRepeatPasswordError,
        repeatPasswordHelperMessage  =  {
            ConfirmPasswordError(state = confirmState)
        },
        channelName = channelName,
        channelTermsUrl = channelUrl,
        eulaEnabled = true,
        eulaChecked = eulaChecked,
        onEulaCheckChanged = onEulaCheckChanged,
        channelMarketingEnabled = showChannelMarketing,
        channelMarketingChecked = channelMarketingChecked,
        onChannelMarketingChanged = onChannelMarketingChanged,
        lanlarixMarketingEnabled = showLanlaRixMarketing,
        lanlarixMarketingChecked = lanlarixMarketingChecked,
        onLanlarixMarketingChanged = onLanlarixMarketingChanged,
        analyticsOptInEnabled = showAnalyticsOptIn,
        analyticsOptInChecked = analyticsOptIn,
        onAnalyticsOptInChanged = onAnalyticsOptInChanged,
        registerEnabled = registerEnabled,
        isLoading = isLoading,
        register = register,
    )
}
