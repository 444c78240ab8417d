package app.nav

import r6.f0_2

/**
 * Same flag as PopUpToSaveState, used by navigateToProductList.
 */
object PopUpToSaveStateAlt : (f0_2) -> Unit {
    override fun invoke(options: f0_2) {
        options.b = true
    }
}
