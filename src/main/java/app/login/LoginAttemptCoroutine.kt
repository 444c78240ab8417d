package app.login

import app.singletons.LoginFailed
import com.lanlarix.auth.ui.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

// Emits the login result, or LoginFailed when the attempt failed.
private suspend fun LoginViewModel.loginAttempt(
    collector: FlowCollector<Any>,
    rememberMe: Boolean,
    email: String,
    password: String
) {
    // Failure is checked before getOrThrow, so the throwing branch is never taken on a failed
    // result.
    val res = loginUseCase(rememberMe, email, password)
    // Collectors receive either LoginFailed or the success value, never an exception.
    collector.emit(if (res.isFailure) LoginFailed else res.getOrThrow())
}
