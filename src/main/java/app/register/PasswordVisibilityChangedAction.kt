package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onPasswordVisibilityChanged.
class PasswordVisibilityChangedAction(
    private val viewModel: RegisterViewModel,
    private val visible: Boolean,
) {
    /**
     * Writes value directly rather than emitting, so nothing here suspends despite the suspend
     * modifier.
     */
    suspend operator fun invoke(

    ) {
        viewModel.passwordVisible.value = visible
    }
}
