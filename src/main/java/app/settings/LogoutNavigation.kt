/*
 * Callable that runs the given logout action first, then calls router.navigateToAuth.
 */
package app.settings

import app.nav.NavActions

class LogoutNavigation(
    private val onLogout: () -> Unit,
    private val router: NavActions
) : () -> Unit {
    override fun invoke() {
        onLogout()
        router.navigateToAuth()
    }
}
