/*
 * Maps a switch's checked value to a theme Mode: true is Dark, false is Light.
 */
package app.settings

import com.lanlarix.localsource.entity.preferences.Mode

class ThemeModeAdapter(private val onModeChanged: (Mode) -> Unit) : (Boolean) -> Unit {
  override fun invoke(isDark: Boolean) {
    onModeChanged(if (isDark) Mode.Dark else Mode.Light)
  }
}
