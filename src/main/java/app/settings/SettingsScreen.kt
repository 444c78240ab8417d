package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.auth.AuthState
import app.channel.state.ChannelState
import app.nav.NavActions
import com.lanlarix.localsource.entity.preferences.Mode
import theme.ChannelTheme

// Content of the settings navigation destination.
fun settingsScreenDestination(
  settingsState: State<AuthState>,
  userState: State<ChannelState>,
  onBack: () -> Unit,
  darkModeEnabled: Boolean,
  onDarkModeChanged: (Boolean) -> Unit,
  notificationsEnabled: Boolean,
  onNotificationsChanged: (Boolean) -> Unit,
  biometricEnabled: Boolean,
  onBiometricChanged: (Boolean) -> Unit,
  billingState: State<ChannelTheme>,
  onModeChanged: (Mode) -> Unit,
  analyticsEnabled: Boolean,
  onAnalyticsChanged: (Boolean) -> Unit,
  versionName: String,
  pageIndex: Int,
  modifier: Modifier = Modifier,
  navController: NavActions,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  SettingsScreen(
    settingsState,
    userState,
    onBack,
    darkModeEnabled,
    onDarkModeChanged,
    notificationsEnabled,
    onNotificationsChanged,
    biometricEnabled,
    onBiometricChanged,
    billingState,
    onModeChanged,
    analyticsEnabled,
    onAnalyticsChanged,
    versionName,
    pageIndex,
    modifier,
    navController
  )
}
