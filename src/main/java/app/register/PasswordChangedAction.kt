package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onPasswordChanged.
class PasswordChangedAction(
    private val viewModel: RegisterViewModel,
    private val password: String,
) {

    /**
     * Passes the password to viewModel.password unchanged; an empty string is emitted too.
     */
    suspend operator fun invoke() {
        viewModel.passwordChannel.emit(
            password
        )
    }
}
