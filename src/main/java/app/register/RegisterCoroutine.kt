/*
 * Sends a registration request through the view model's repository with the given settings and
 * emits the outcome to a flow collector. A failed result becomes RequestFailed. Otherwise its
 * LoginError value, possibly null, is passed on.
 */
package app.register

import app.singletons.LoginError
import app.singletons.RequestFailed
import com.lanlarix.auth.ui.register.RegisterViewModel
import kotlinx.coroutines.flow.FlowCollector

public suspend fun RegisterViewModel.coroutine(
    pendingResult: FlowCollector<LoginError?>,
    analyticsOptIn: Boolean,
    email: String,
    password: String,
    isNewDashboard: Boolean,
    richNotificationsEnabled: Boolean,
    darkMode: Boolean,
    locationData: Boolean,
) {
    // The seventh argument is fixed at false here, whatever the caller wants.
    val result = repository(
        analyticsOptIn,
        email,
        password,
        isNewDashboard,
        richNotificationsEnabled,
        darkMode,
        false,
        locationData,
    )
    // A failed request is reported like a server error.
    pendingResult.emit(result.getOrElse { RequestFailed })
}
