package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

/**
 * Records the marketing opt-in choice.
 */
internal fun RegisterViewModel.onMarketingOptInChanged(opted: Boolean) {
    lanlarixMarketingOptIn.value = opted
}
