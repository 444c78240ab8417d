/*
 * Builds the dark-mode toggle row for a settings column. The switch is checked only when the
 * current theme mode is Dark. A remembered ThemeModeAdapter turns each toggle into Mode.Dark or
 * Mode.Light for onModeChanged.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlarix.localsource.entity.preferences.Mode
import theme.ChannelTheme

/**
 * Example: in Light mode the switch is unchecked, and turning it on calls
 * onModeChanged(Mode.Dark). The adapter is rebuilt only when onModeChanged changes.
 */
fun themeSettingsSection(
  settingsState: State<ChannelTheme>,
  onModeChanged: (Mode) -> Unit
): @Composable ColumnScope.() -> Unit = {
  val isDark = settingsState.value.mode == Mode.Dark
  val modeAdapter = remember(onModeChanged) { ThemeModeAdapter(onModeChanged) }
  ToggleSwitchItem(
    checked = isDark,
    onCheckedChange = modeAdapter,
    Modifier,
    true,
    profileSectionLambda(settingsState),
    emptyContent
  )
}
