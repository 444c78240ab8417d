/*
 * A () -> Unit click handler that calls navigateUp on the router.
 */
package app.home.ui

import app.nav.NavActions

class RouterCloseAction(private val router: NavActions) : () -> Unit {
    override operator fun invoke(){
        router.navigateUp()
    }
}
