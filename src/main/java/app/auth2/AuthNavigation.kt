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
import r6.h_2
import t.o1_2

@Composable
fun LoginContent(
    channelState: ChannelState,
    networkState: NetworkState,
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier,
    onRegisterClick: () -> Unit,
    router: NavActions
) {
    // Scope is tied to this composable, so a running login is cancelled when it leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the job of the current login so repeated taps don't start parallel requests.
    val coroutineJob = remember { mutableStateOf<Job?>(null) }

    val email by viewModel.email.collectAsState()
    val password by viewModel.password.collectAsState()
    val emailValidationState by viewModel.emailValidation.collectAsState(null)
    val passwordValidationState by viewModel.passwordValidation.collectAsState(null)
    val passwordVisible by viewModel.passwordVisible.collectAsState()
    val rememberMeState by viewModel.rememberMe.collectAsState()
    val isLoadingState by viewModel.isLoading.collectAsState()
    val sharedState by viewModel.state.collectAsState()

    LoginScreen(
        modifier = o1_2.o(o1_2.h(modifier), null, 3),
        profileState = channelState,
        networkState = networkState,
        sharedState = sharedState,
        email = email,
        onEmailUpdate = viewModel::onEmailChanged,
        emailValidationState = emailValidationState,
        passwordValidationState = passwordValidationState,
        password = password,
        onPasswordUpdate = viewModel::onPasswordChanged,
        passwordVisible = passwordVisible,
        onPasswordVisibilityUpdate = viewModel::onPasswordVisibilityChanged,
        rememberMeState = rememberMeState,
        isLoading = isLoadingState,
        onLoginClicked = {
            if (coroutineJob.value == null || coroutineJob.value?.isActive != true) {
                // A new request starts only when no job exists or the previous one has finished or
                // been cancelled; taps while one is running are dropped.
                coroutineJob.value = viewModel.login(email, password)
                    .onEach { LoginNavigationEffect(router)(it) }
                    .launchIn(coroutineScope)
            }
        },
        onCreateAccountClicked = onRegisterClick
    )
}

@Composable
fun RegisterContent(
    channelState: ChannelState,
    networkState: NetworkState,
    navController: h_2,
    viewModel: RegisterViewModel,
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
    router: NavActions
) {
    // Scope is tied to this composable, so a running registration is cancelled when it leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the job of the current registration so repeated taps don't submit the form twice.
    val coroutineJob = remember { mutableStateOf<Job?>(null) }

    val email by viewModel.email.collectAsState()
    val password by viewModel.password.collectAsState()
    val repeatPassword by viewModel.repeatPassword.collectAsState()
    val emailValidationState by viewModel.emailValidation.collectAsState(null)
    val passwordValidationState by viewModel.passwordValidation.collectAsState(null)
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
        modifier = o1_2.o(o1_2.h(modifier), null, 3),
        profileState = channelState,
        networkState = networkState,
        sharedState = sharedState,
        email = email,
        onEmailUpdate = viewModel::onEmailChanged,
        emailValidationState = emailValidationState,
        password = password,
        passwordValidationState = passwordValidationState,
        onPasswordUpdate = viewModel::onPasswordChanged,
        passwordVisible = passwordVisible,
        onPasswordVisibilityUpdate = viewModel::onPasswordVisibilityChanged,
        repeatPassword = repeatPassword,
        confirmPasswordState = confirmPasswordState,
        onRepeatPasswordUpdate = viewModel::onRepeatPasswordChanged,
        eulaAgreedState = eulaAgreedState,
        onEulaAgreedUpdate = viewModel::onEulaAgreedChanged,
        channelMarketingOptInState = channelMarketingOptInState,
        onChannelMarketingOptInUpdate = viewModel::onChannelMarketingOptInChanged,
        lanlarixMarketingOptInState = lanlarixMarketingOptInState,
        onLanlarixMarketingOptInUpdate = viewModel::onLanlarixMarketingOptInChanged,
        lanlarixMarketingOptIn = true,
        analyticsOptInState = analyticsOptInState,
        onAnalyticsOptInUpdate = viewModel::onAnalyticsOptInChanged,
        isFormValid = isFormValidState,
        isLoading = isLoadingState,
        onCreateAccountClicked = {
            if (coroutineJob.value == null || coroutineJob.value?.isActive != true) {
                // The opt-in values are read from the states collected at the last recomposition,
                // so they match what the screen showed when tapped.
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
        onSignInClicked = onLoginClick
    )
}
