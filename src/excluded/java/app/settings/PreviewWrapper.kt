/*
 * Renders SettingsDivider with the lowest bit of the stored changed mask set.
 */
package app.settings

import androidx.compose.runtime.Composer

class PreviewWrapper(val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        SettingsDivider(composer, changed or 0b1)
    }
}
