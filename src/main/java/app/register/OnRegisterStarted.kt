/*
 * Marks the view model as busy by setting submitting to true.
 */
package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel

internal fun RegisterViewModel.onRegisterStarted() {
    submitting.value = true
}
