package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

/**
 * The opt-in choice decides whether the confirm password field is shown.
 */
internal fun RegisterViewModel.onMarketingOptInChanged(opted: Boolean) {
    showConfirmPassword.value = opted
}
