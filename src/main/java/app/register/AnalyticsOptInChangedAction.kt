package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

// Body of the coroutine launched by RegisterViewModel.onAnalyticsOptInChanged.
class AnalyticsOptInChangedAction(
    private val viewModel: RegisterViewModel,
    private val optIn: Boolean
) {
    /**
     * Suspends until analyticsOptIn accepts the value, so the caller's coroutine waits on emit.
     */
    suspend operator fun invoke() {
        viewModel.analyticsOptIn.emit(
            optIn
        )
    }

}
