/*
 * Forwards an auth state, which may be null, into the view model's connectionState flow.
 */
package app.login

import app.singletons.AuthState
import com.lanlarix.auth.ui.login.LoginViewModel

private suspend fun LoginViewModel.collectLoginResult(it: AuthState?): Unit {
    connectionState.emit(it)
}
