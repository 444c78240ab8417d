/*
 * Shows settings content in a column. It crossfades on the auth state holder and applies
 * SettingsScreenContent(onBack, 0, navController) to each state.
 */
package app.settings

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.auth.AuthState
import app.nav.NavActions

@Composable
fun ColumnScope.SettingsSectionBody(
  settingsState: State<AuthState>,
  onBack: () -> Unit,
  navController: NavActions
) {
  Crossfade(targetState = settingsState, label = "") { state ->
    SettingsScreenContent(onBack, 0, navController)(state)
  }
}
