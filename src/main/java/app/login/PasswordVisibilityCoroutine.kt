/*
 * Assigns passwordVisible's value directly, so, unlike the emitting handlers, it never suspends.
 */
package app.login

import com.lanlarix.auth.ui.login.LoginViewModel

private fun LoginViewModel.passwordVisibility(it: Boolean): Unit {
    passwordVisible.value = it
}
