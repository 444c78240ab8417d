package app.auth2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.connectivity.NetworkMonitor

/**
 * Content of the animated auth container: shows the screen that belongs to the given [AuthState].
 */
class AuthStateContent(
    private val networkState: NetworkMonitor.NetworkState,
    private val signUpContent: @Composable (NetworkMonitor.NetworkState) -> Unit,
    private val loginContent: @Composable (NetworkMonitor.NetworkState) -> Unit,
) : @Composable AnimatedVisibilityScope.(AuthState) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, state: AuthState) {
        // Both screens receive the same network state captured when this object was built.
        when (state) {
            AuthState.SignUp -> signUpContent(networkState)
            AuthState.Login -> loginContent(networkState)
        }
    }
}
