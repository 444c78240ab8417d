/*
 * Zero-argument action that, when invoked, navigates to the settings profile destination.
 */
package routes

import app.nav.NavActions

class RefreshAction(
    private val repository: NavActions,
) : () -> Unit {
    override operator fun invoke() {
        repository.navigateToSettingsProfile()
    }
}
