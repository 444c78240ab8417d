/*
 * Invoking it asks the NavActions to open the home search route.
 */
package app.home.nav

import app.nav.NavActions

class RetryAction(
    val onRetry: NavActions
) : () -> Unit {
    override fun invoke() {
        onRetry.navigateToHomeSearch()
    }
}
