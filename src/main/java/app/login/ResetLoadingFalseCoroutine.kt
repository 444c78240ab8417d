/*
 * Emits false into isLoading, the opposite of what setLoadingTrue emits.
 */
package app.login

import com.lanlarix.auth.ui.login.LoginViewModel

private suspend fun LoginViewModel.resetLoadingFalse(): Unit {
    isLoading.emit(false)
}
