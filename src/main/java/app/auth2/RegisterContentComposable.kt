/*
 * Adapts RegisterContent to a composable that takes the network state, in the same way as the
 * login adapter, and additionally passes the NavController through. channelState.value is read
 * during composition, so a channel change recomposes the form.
 */
package app.auth2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.channel.state.ChannelState
import app.connectivity.NetworkState
import app.nav.NavActions
import com.lanlarix.auth.ui.register.RegisterViewModel

class RegisterContentComposable(
    private val channelState: State<ChannelState>,
    private val navigator: NavController,
    private val viewModel: RegisterViewModel,
    private val stateHolder: MutableState<AuthState>,
    private val actions: NavActions
) : @Composable (NetworkState) -> Unit {
    @Composable
    override fun invoke(networkState: NetworkState) {
        // The remembered SwitchToLoginAction is rebuilt only when a different state holder
        // arrives; invoking it flips the shared AuthState so AuthScreen shows login.
        RegisterContent(
            channelState = channelState.value,
            networkState = networkState,
            navController = navigator,
            viewModel = viewModel,
            modifier = Modifier.fillMaxSize().wrapContentSize(),
            onLoginClick = remember(stateHolder) { SwitchToLoginAction(stateHolder) },
            router = actions,
        )
    }
}
