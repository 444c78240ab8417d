/*
 * Forwards each edited email text into the view model's emailHolder flow.
 */
package app.login

import com.lanlarix.auth.ui.login.LoginViewModel

private suspend fun LoginViewModel.emailChanged(it: String): Unit {
    emailHolder.emit(it)
}
