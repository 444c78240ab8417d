/*
 * Adapts LoginContent to a composable that takes the network state. The channel state, ViewModel,
 * navigation actions and shared AuthState holder are captured at construction and supplied on each
 * call, and channelState is read during composition, so a change to it recomposes the form.
 */
package app.auth2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.state.ChannelState
import app.connectivity.NetworkState
import app.nav.NavActions
import com.lanlarix.auth.ui.login.LoginViewModel

class LoginContentComposable(
    private val channelState: State<ChannelState>,
    private val viewModel: LoginViewModel,
    private val stateHolder: MutableState<AuthState>,
    private val actions: NavActions
) : @Composable (NetworkState) -> Unit {
    @Composable
    override fun invoke(networkState: NetworkState) {
        // remember keyed on stateHolder keeps one SwitchToSignUpAction across recompositions;
        // fillMaxSize then wrapContentSize centres the form inside the full area.
        LoginContent(
            channelState = channelState.value,
            networkState = networkState,
            viewModel = viewModel,
            modifier = Modifier.fillMaxSize().wrapContentSize(),
            onRegisterClick = remember(stateHolder) { SwitchToSignUpAction(stateHolder) },
            router = actions,
        )
    }
}
