/*
 * Callback that sets the shared AuthState to Login, swapping the shown form.
 */
package app.auth2

import androidx.compose.runtime.MutableState

class SwitchToLoginAction(
    private val state: MutableState<AuthState>
) : () -> Unit {
    override fun invoke() { state.value = AuthState.Login }
}
