/*
 * Forwards the repeated password text to confirmPasswordChannel, suspending while it emits.
 */
package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

internal suspend fun RegisterViewModel.onRepeatPasswordChanged(password: String) {
    confirmPasswordChannel.emit(password)
}
