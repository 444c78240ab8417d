package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onEulaAgreedChanged.
class EulaAgreedChangedAction(
    private val viewModel: RegisterViewModel,
    private val agreed: Boolean
) {
    /**
     * Suspends until eulaAgreed accepts the value; the caller's coroutine waits on emit.
     */
    suspend operator fun invoke() {
        viewModel.eulaAccepted.emit(
            agreed
        )
    }
}
