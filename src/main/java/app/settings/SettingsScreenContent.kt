/*
 * Renders the account part of the settings screen from the current auth state. Signed-in users get
 * cards for profile, subscriptions, account deletion and logout, and signed-out users get a single
 * login card.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.auth.AuthState
import app.nav.NavActions

/**
 * Implements the composable function type, so an instance can be called like a lambda with the
 * auth state.
 */
class SettingsScreenContent(
    private val onBack: () -> Unit,
    private val changed: Int,
    private val viewModel: NavActions,
) : @Composable (State<AuthState>) -> Unit {

    @Composable
    override fun invoke(state: State<AuthState>) {
        // Reading state.value here recomposes the cards whenever the auth state changes; states
        // other than LoggedIn and LoggedOut draw nothing.
        when (state.value) {
            is AuthState.LoggedIn -> {
                Column(modifier = Modifier) {
                    SettingsCard(
                        content = profileText,
                        onClick = viewModel::navigateToSettingsProfile,
                    )
                    SettingsCard(
                        content = manageSubscriptionsText,
                        onClick = viewModel::navigateToManageSubs,
                    )
                    SettingsCard(
                        content = deleteAccountText,
                        onClick = viewModel::navigateToDeleteAccount,
                    )
                    // Logout runs onBack rather than a NavActions method.
                    SettingsCard(
                        content = logoutText,
                        onClick = onBack,
                    )
                }
            }
            AuthState.LoggedOut -> {
                SettingsCard(
                    content = loginText,
                    onClick = viewModel::navigateToAuth,
                )
            }
            else -> {}
        }
    }
}
