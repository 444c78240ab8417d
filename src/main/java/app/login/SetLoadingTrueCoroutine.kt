/*
 * Emits true into isLoading. resetLoadingFalse emits false into the same flow.
 */
package app.login

import com.lanlarix.auth.ui.login.LoginViewModel

private suspend fun LoginViewModel.setLoadingTrue(): Unit {
    isLoading.emit(true)
}
