/*
 * Asks the system for the POST_NOTIFICATIONS permission through the given launcher, whose callback
 * receives the result as a Boolean.
 */
package app.home.ui

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

class NotificationPermissionRequest(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    operator fun invoke() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
