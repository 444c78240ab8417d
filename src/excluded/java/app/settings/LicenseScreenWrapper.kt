/*
 * Adapts stored arguments into a (Composer, Int) callback that calls DeleteAccountContent,
 * ignoring its Int argument and setting the lowest bit of changed.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.nav.NavActions

class LicenseScreenWrapper(val modifier: Modifier,
    val context: Context,
    val navActions: NavActions,
    val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, paddingValue: Int) {
        DeleteAccountContent(modifier, context, navActions, composer, changed or 0b1)
    }
}
