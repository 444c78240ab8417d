/*
 * Emits the registration outcome, null or an error, to submitChannel.
 */
package app.register

import app.singletons.LoginError
import com.lanlarix.auth.ui.register.RegisterViewModel

public suspend fun RegisterViewModel.onRegisterResult(loginError: LoginError?) {
    submitChannel.emit(loginError)
}
