/*
 * Builds the content lambda for the auth navigation destination. For each back stack entry it
 * keeps one remembered AuthState, starting at SignUp, gets Hilt ViewModels for login and register,
 * and passes AuthScreen both form contents. The same MutableState goes to both content objects, so
 * a switch action fired from either form changes AuthScreen's authState and recomposes it.
 */
package app.auth2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.channel.state.ChannelState
import app.nav.NavActions
import com.lanlarix.auth.ui.login.LoginViewModel
import com.lanlarix.auth.ui.register.RegisterViewModel

/**
 * Content of the auth destination: holds the current [AuthState], obtains the login and
 * register ViewModels and shows [AuthScreen] with both screens' content.
 */
fun AuthHostComposable(
    modifier: Modifier,
    channelState: State<ChannelState>,
    router: NavActions,
    navController: NavController
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {
    return { entry ->
        // Only build the content while the back stack entry is at least created.
        if (entry.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // Kept across recompositions of this content; the initial SignUp value decides which
            // form appears first.
            val state = remember { mutableStateOf(AuthState.SignUp) }
            val loginViewModel = hiltViewModel<LoginViewModel>()
            val registerViewModel = hiltViewModel<RegisterViewModel>()

            // Each content object is wrapped in a lambda that forwards its single argument, so
            // AuthScreen receives plain composable functions.
            AuthScreen(
                authState = state.value,
                modifier = modifier,
                loginContent = LoginContentComposable(
                    channelState = channelState,
                    viewModel = loginViewModel,
                    stateHolder = state,
                    actions = router,
                ).let { content -> { content(it) } },
                registerContent = RegisterContentComposable(
                    channelState = channelState,
                    navigator = navController,
                    viewModel = registerViewModel,
                    stateHolder = state,
                    actions = router,
                ).let { content -> { content(it) } },
            )
        }
    }
}
