/*
 * Applies the same rule to register states: AuthSuccess navigates up through the router, and every
 * other state does nothing.
 */
package app.auth2

import app.nav.NavActions
import app.singletons.AuthSuccess
import app.singletons.RegisterSharedState

class RegisterNavigationEffect(private val router: NavActions) {
    suspend operator fun invoke(latestState: RegisterSharedState) {
        if (latestState is AuthSuccess) {
            router.navigateUp()
        }
    }
}
