/*
 * Compose entry points for the login and register screens. Each collects the view model's flows
 * into Compose state and passes those values, together with view-model handlers, down to the
 * screen composable. The submit lambda keeps the running Job in remembered state, so a tap while a
 * request is still active is ignored and a new one is allowed once that job has finished or been
 * cancelled. Every emitted result goes to a navigation effect that navigates up on AuthSuccess.
 * Jobs run in the composition's coroutine scope, so leaving composition cancels them.
 */
package app.auth2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.channel.state.ChannelState
import app.connectivity.NetworkState
import app.nav.NavActions
import com.lanlarix.auth.ui.login.LoginViewModel
import com.lanlarix.auth.ui.register.RegisterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.navigation.NavController

@Composable
fun LoginContent(
    channelState: ChannelState,
    networkState: NetworkState,
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier,
    onRegisterClick: () -> Unit,
    router: NavActions
) {
    // The scope is tied to this composable's lifetime, so a login still in flight is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the in-flight job survives recompositions and can be checked before a new
    // login starts.
    val coroutineJob = remember { mutableStateOf<Job?>(null) }

    val email by viewModel.email.collectAsState()
    val password by viewModel.password.collectAsState()
    // Null is the initial value, so no validation error is shown until the flow first emits.
    val emailValidationState by viewModel.emailValidation.collectAsState(null)
    val passwordValidationState by viewModel.passwordValidation.collectAsState(null)
    val passwordVisible by viewModel.passwordVisible.collectAsState()
    val isLoginEnabledState by viewModel.isLoginEnabled.collectAsState()
    val isLoadingState by viewModel.isLoading.collectAsState()
    val sharedState by viewModel.state.collectAsState()

    LoginScreen(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        channelState = channelState,
        networkState = networkState,
        loginUiState = sharedState,
        email = email,
        onEmailChanged = viewModel::onEmailChanged,
        emailError = emailValidationState,
        passwordError = passwordValidationState,
        password = password,
        onPasswordChanged = viewModel::onPasswordChanged,
        passwordVisible = passwordVisible,
        onPasswordVisibilityToggle = viewModel::onPasswordVisibilityChanged,
        isLoginEnabled = isLoginEnabledState,
        isLoading = isLoadingState,
        login = {
            if (coroutineJob.value == null || coroutineJob.value?.isActive != true) {
                // A new collection starts only when there is no job or the previous one is no
                // longer active. For example, a second tap while loading is dropped, but a tap
                // after a finished, failed attempt starts again. The email and password sent are
                // the values captured in the current recomposition.
                coroutineJob.value = viewModel.login(email, password)
                    .onEach { LoginNavigationEffect(router)(it) }
                    .launchIn(coroutineScope)
            }
        },
        onRegisterClick = onRegisterClick
    )
}

@Composable
fun RegisterContent(
    channelState: ChannelState,
    networkState: NetworkState,
    navController: NavController,
    viewModel: RegisterViewModel,
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
    router: NavActions
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the running register job across recompositions and follows the same single-request
    // rule as the login job.
    val coroutineJob = remember { mutableStateOf<Job?>(null) }

    val email by viewModel.email.collectAsState()
    val password by viewModel.password.collectAsState()
    val repeatPassword by viewModel.repeatPassword.collectAsState()
    val emailValidationState by viewModel.emailValidation.collectAsState(null)
    val passwordValidationState by viewModel.passwordValidation.collectAsState(null)
    // Null initial value means no mismatch state is shown before the flow first emits.
    val confirmPasswordState by viewModel.confirmPasswordState.collectAsState(null)
    val passwordVisible by viewModel.passwordVisible.collectAsState()
    val eulaAgreedState by viewModel.eulaAccepted.collectAsState()
    val channelMarketingOptInState by viewModel.channelMarketingOptIn.collectAsState()
    val lanlarixMarketingOptInState by viewModel.lanlarixMarketingOptIn.collectAsState()
    val analyticsOptInState by viewModel.analyticsOptIn.collectAsState()
    val isFormValidState by viewModel.isFormValid.collectAsState()
    val isLoadingState by viewModel.isLoading.collectAsState()
    val sharedState by viewModel.state.collectAsState()

    RegisterScreen(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        channelState = channelState,
        networkState = networkState,
        loginUiState = sharedState,
        email = email,
        onEmailChanged = viewModel::onEmailChanged,
        emailError = emailValidationState,
        password = password,
        passwordError = passwordValidationState,
        onPasswordChanged = viewModel::onPasswordChanged,
        passwordVisible = passwordVisible,
        onPasswordVisibilityToggle = viewModel::onPasswordVisibilityChanged,
        repeatPassword = repeatPassword,
        confirmState = confirmPasswordState,
        onRepeatPasswordChanged = viewModel::onRepeatPasswordChanged,
        eulaChecked = eulaAgreedState,
        onEulaCheckChanged = viewModel::onEulaAgreedChanged,
        channelMarketingChecked = channelMarketingOptInState,
        onChannelMarketingChanged = viewModel::onChannelMarketingOptInChanged,
        lanlarixMarketingChecked = lanlarixMarketingOptInState,
        onLanlarixMarketingChanged = viewModel::onLanlarixMarketingOptInChanged,
        showAnalyticsOptIn = true,
        analyticsOptIn = analyticsOptInState,
        onAnalyticsOptInChanged = viewModel::onAnalyticsOptInChanged,
        isRegisterEnabled = isFormValidState,
        isLoading = isLoadingState,
        register = {
            if (coroutineJob.value == null || coroutineJob.value?.isActive != true) {
                // The consent flags passed here are the values collected in the latest
                // recomposition, so the request matches what the checkboxes currently show.
                coroutineJob.value = viewModel.register(
                    email,
                    password,
                    analyticsOptInState,
                    eulaAgreedState,
                    channelMarketingOptInState,
                    lanlarixMarketingOptInState
                )
                    .onEach { RegisterNavigationEffect(router)(it) }
                    .launchIn(coroutineScope)
            }
        },
        onLoginClick = onLoginClick
    )
}
