package app.auth2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.state.ChannelState
import app.connectivity.NetworkMonitor
import app.nav.NavActions
import com.lanlarix.auth.ui.login.LoginViewModel

/**
 * Login screen content for the animated auth container; reads the channel state and the passed
 * network state.
 */
class LoginContentComposable(
    private val channelState: State<ChannelState>,
    private val viewModel: LoginViewModel,
    private val stateHolder: MutableState<AuthState>,
    private val actions: NavActions
) : @Composable (NetworkMonitor.NetworkState) -> Unit {
    @Composable
    override fun invoke(networkState: NetworkMonitor.NetworkState) {
        // The channel state is read on each call, so a change to it recomposes this content.
        AuthNavigation.loginContent(
            networkState = channelState.value,
            networkState2 = networkState,
            loginViewModel = viewModel,
            modifier = Modifier.fillMaxSize().wrapContentSize(),
            switchSignUp = remember(stateHolder) { SwitchToSignUpAction(stateHolder) },
            actions = actions,
        )
    }
}
