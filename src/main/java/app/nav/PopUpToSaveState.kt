package app.nav

import r6.f0_2

/**
 * Sets the save-state flag when popping up to the start destination from navigateToHome.
 */
object PopUpToSaveState : (f0_2) -> Unit {

    override fun invoke(options: f0_2) {
        options.b = true
    }
}
