/*
 * Zero-argument action that, when invoked, navigates to the auth destination through the
 * navigation actions.
 */
package routes

import app.nav.NavActions

class BackNavigationActionAlt(
    private val repository: NavActions,
) : () -> Unit {
    override operator fun invoke() {
        repository.navigateToAuth()
    }
}
