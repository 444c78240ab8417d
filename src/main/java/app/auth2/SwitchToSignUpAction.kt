package app.auth2

import androidx.compose.runtime.MutableState

/**
 * Switches the auth screen to the sign-up state.
 */
class SwitchToSignUpAction(
    private val state: MutableState<AuthState>
) : () -> Unit {
    /**
     * Writing the shared state makes the auth host recompose and show the sign-up screen.
     */
    override fun invoke() { state.value = AuthState.SignUp }
}
