package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onEmailChanged.
class EmailChangedAction(
    private val viewModel: RegisterViewModel,
    private val email: String
) {
    /**
     * Passes the email string to viewModel.email unchanged; an empty string is emitted too.
     */
    suspend operator fun invoke(

    ) {
        viewModel.emailChannel.emit(
            email
        )
    }
}
