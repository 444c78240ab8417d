/*
 * Sets popUpTo's inclusive flag, so the target entry itself is popped when true.
 */
package app.nav

import androidx.navigation.PopUpToBuilder

class PopUpToInclusiveFlag(private val inclusive: Boolean) : (PopUpToBuilder) -> Unit {

    override fun invoke(options: PopUpToBuilder) {
        options.inclusive = inclusive
    }

}
