/*
 * Navigates up through the router when the login state is AuthSuccess; every other state is
 * ignored.
 */
package app.auth2

import app.nav.NavActions
import app.singletons.AuthSuccess
import app.singletons.SharedState

class LoginNavigationEffect(private val router: NavActions) {
    suspend operator fun invoke(latestState: SharedState) {
        if (latestState is AuthSuccess) {
            router.navigateUp()
        }
    }
}
