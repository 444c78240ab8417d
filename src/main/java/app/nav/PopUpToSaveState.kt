/*
 * Marks entries popped by popUpTo so their state is saved for later restore.
 */
package app.nav

import androidx.navigation.PopUpToBuilder

object PopUpToSaveState : (PopUpToBuilder) -> Unit {

    override fun invoke(options: PopUpToBuilder) {
        options.saveState = true
    }
}
