/*
 * Adapts a stored click handler, modifier, enabled flag and content into a (Composer, Int)
 * callback that renders SettingsCard, ignoring its Int argument and always setting the lowest bit
 * of the stored changed mask.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ExpandableSectionContent(val onClick: Function0<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
    val defaults: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, paddingValue: Int) {
        SettingsCard(onClick, modifier, enabled, content, composer, changed or 0b1, defaults)
    }
}
