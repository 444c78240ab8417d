/*
 * When invoked, navigates to the auth route through the shared navigator.
 */
package billing

import app.nav.NavActions

class RefreshProductsAction(
    private val navigator: NavActions
) : Function0<Unit> {
    override fun invoke() {
        navigator.navigateToAuth()
    }
}
