/*
 * A callable that calls navigateToManageSubs on its target when invoked.
 */
package billing

import app.nav.NavActions

class DismissAction(val target: NavActions): () -> Unit {
    override fun invoke() {
        target.navigateToManageSubs()
    }
}
