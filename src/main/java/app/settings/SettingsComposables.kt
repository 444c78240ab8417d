/*
 * Builds the settings screen from Compose pieces. Shared composable lambdas render localized
 * labels and a back button, and row containers serve as clickable cards, switch rows and footers.
 * A scrolling screen stacks titled sections separated by dividers. SettingsScreen lays out a
 * Scaffold whose column holds a help card and four sections, and each SettingsSection draws a
 * styled header and then runs its content in that same column. SwitchItem and SettingsCard make
 * the whole row the click target, so callers' callbacks fire on a tap anywhere in the row. The
 * inset constants line switch rows up with section headers.
 */
package app.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlarix.localsource.entity.preferences.Mode
import com.lanlarix.resources.R as ResourcesR
import com.lanlarix.whitelabel.R
import components.CommonTopBar
import theme.ChannelTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.AuthState
import app.channel.state.ChannelState
import app.nav.NavActions

internal val settingsTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings))
}

internal val backButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Default.ArrowBack,
        contentDescription = stringResource(ResourcesR.string.resources_back),
    )
}

/**
 * Looks up the activity's back dispatcher during composition; if no owner is provided, the null
 * checks make a click do nothing instead of throwing.
 */
internal val backNavigationButton: @Composable () -> Unit = {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current
    IconButton(
        onClick = {
            dispatcher?.onBackPressedDispatcher?.onBackPressed()
        },
    ) {
        backButtonIcon()
    }
}

/**
 * Reuses backNavigationButton and settingsTitle as the bar's slots and fills the whole screen with
 * the theme's background colour.
 */
internal val screenBackground: @Composable () -> Unit = {
    CommonTopBar(
        navigationIcon = backNavigationButton,
        title = settingsTitle,
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colors.background,
    )
}

internal val lanlarixText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_lanlarix))
}

/**
 * Draws lanlarixText at medium content alpha, so it appears dimmer than text drawn with the
 * default alpha.
 */
internal val contentProvider: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.medium,
    ) {
        lanlarixText()
    }
}

/**
 * Section header lambdas take a ColumnScope receiver, so they can only be invoked from inside a
 * Column.
 */
internal val accountSection: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_account))
}

internal val profileText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_profile))
}

internal val manageSubscriptionsText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_manage_subscriptions))
}

internal val deleteAccountText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_delete_account))
}

internal val logoutText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_logout))
}

internal val loginText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_login))
}

internal val themeSection: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_theme))
}

/**
 * Reads the theme state's current mode on each composition; Light and Dark each get their own
 * label, and any other Mode renders nothing.
 */
internal val themeModeText: @Composable (State<ChannelTheme>) -> Unit = { mode ->
    when (mode.value.mode) {
        Mode.Light -> Text(text = stringResource(R.string.settings_theme_light))
        Mode.Dark -> Text(text = stringResource(R.string.settings_theme_dark))
        else -> {}
    }
}

/**
 * A no-op lambda for slots that must be filled but should show nothing.
 */
internal val emptyContent: @Composable () -> Unit = {}

internal val supportSection: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_support))
}

internal val supportContactText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_support_contact))
}

internal val appInfoSection: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_app_info))
}

internal val licensesText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_app_info_licenses))
}


/**
 * Start and end padding of SwitchItem rows; the 72 dp start matches the hard-coded start padding
 * of SettingsSection headers, so row labels line up under headers.
 */
public val startInset = 72.dp
public val endInset = 32.dp
public val verticalPadding = 16.dp

/**
 * Custom composable - settings item with reusable layout within the Settings screen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun SwitchItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leading: (@Composable () -> Unit),
    trailing: (@Composable () -> Unit),
    content: (@Composable () -> Unit)
) {
    // The whole Surface is the click target, and a tap reports the negation of checked: checked =
    // true calls onCheckedChange(false). The caller must pass the new value back in for the row to
    // change, and with enabled = false taps are ignored.
    Surface(
        onClick = { onCheckedChange(!checked) },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = enabled,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(start = startInset, end = endInset)
                .padding(vertical = verticalPadding)
                .composed { this },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all width left over after content, which pushes
            // content to the row's end; the 16 dp spacing keeps them apart.
            Column(modifier = Modifier.weight(1f)) {
                // leading is drawn as the body1 title, with trailing beneath it as a dimmer
                // caption; each provider covers only its own lambda.
                CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                    leading()
                }
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.caption,
                    LocalContentAlpha provides ContentAlpha.medium,
                ) {
                    trailing()
                }
            }
            content()
        }
    }
}

/**
 * Fills SwitchItem's content slot with a Switch whose onCheckedChange is null, which makes the
 * Switch display-only. Toggling goes only through the row's Surface click, so a tap is handled
 * once.
 */
@Composable
public fun ToggleSwitchItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leading: (@Composable () -> Unit),
    trailing: (@Composable () -> Unit),
) = SwitchItem(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    leading = leading,
    trailing = trailing,
    content = {
        Switch(
            checked = checked,
            onCheckedChange = null,
        )
    }
)

@Composable
public fun SettingsScreen(
    userState: State<AuthState>,
    channelState: State<ChannelState>,
    onLogout: () -> Unit,
    downloadMethod: Boolean,
    onDownloadMethodChanged: (Boolean) -> Unit,
    downloadOnSdCard: Boolean,
    onDownloadOnSdCardChanged: (Boolean) -> Unit,
    mobileDataStreaming: Boolean,
    onMobileDataStreamingChanged: (Boolean) -> Unit,
    themeMode: State<ChannelTheme>,
    onThemeModeChange: (Mode) -> Unit,
    enableAnalytics: Boolean,
    onEnableAnalyticsChanged: (Boolean) -> Unit,
    appVersion: String,
    appVersionCode: Int,
    modifier: Modifier = Modifier,
    router: NavActions,
) {
    val context = LocalContext.current
    val channel = channelState.value.channel

    // Scaffold supplies paddingValues for the top bar; applying them first keeps the scrolling
    // column from drawing under the bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(title = { Text("Settings") })
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            val uriHandler = LocalUriHandler.current
            SettingsCard(onClick = { uriHandler.openUri("https://help.example") }) {
                Text("Help")
            }
            Divider()
            SettingsSection(
                header = {
                    Text("Account")
                },
                content = {
                    SettingsSectionBody(userState, onLogout, router)
                }
            )
            Divider()
            // The result of themeSettingsSection is called with the section's column scope as
            // argument, so whatever it draws lands in the same scrolling column.
            SettingsSection(
                header = {
                    Text("Appearance")
                },
                content = {
                    themeSettingsSection(themeMode, onThemeModeChange)(this)
                }
            )
            Divider()
            // channel was read from channelState above, so this label updates when the channel
            // state changes.
            SettingsSection(
                header = {
                    Text("Channel")
                },
                content = {
                    SettingsFooter {
                        // The channel's name; empty while no channel is loaded.
                        Text(channel?.name.orEmpty())
                    }
                }
            )
            Divider()
            SettingsSection(
                header = {
                    Text("About")
                },
                content = {
                    SettingsSectionContent(router, appVersion, appVersionCode)(this)
                }
            )
            // Adds 125 dp of blank space after the last section, extending the scrollable height.
            Spacer(modifier = Modifier.height(125.dp))
        }
    }
}

/**
 * Declared on ColumnScope so content runs in the caller's column and its items stack directly
 * after the header.
 */
@Composable
public fun ColumnScope.SettingsSection(
    header: @Composable BoxScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The semibold body2 style applies only to header; content keeps the text style of the
    // surrounding composition.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
    ) {
        // Header insets are 72 dp at the start, matching startInset, 16 dp at the end and 16 dp
        // above and below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 72.dp, end = 16.dp)
                .padding(vertical = 16.dp)
                .composed { this },
        ) {
            header()
        }
    }
    content()
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun SettingsCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // A flat, zero-elevation, full-width clickable surface whose height grows to fit content.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = enabled,
        elevation = 0.dp,
    ) {
        content()
    }
}

@Composable
public fun SettingsFooter(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Same layout as SettingsCard but with no onClick, so the row shows content and does not react
    // to taps.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 0.dp,
    ) {
        content()
    }
}
