/*
 * Sets saveState on popUpTo as PopUpToSaveState does; navigateToProductList passes it.
 */
package app.nav

import androidx.navigation.PopUpToBuilder

object PopUpToSaveStateAlt : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        options.saveState = true
    }
}
