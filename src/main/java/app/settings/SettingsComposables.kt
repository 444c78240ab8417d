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

/**
 * Title and label lambdas are top-level values, so every caller shares the same instances.
 */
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
 * Reads the dispatcher owner at composition time; when none is provided, the click does nothing
 * instead of throwing.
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
 * Fills the whole screen and uses the theme background colour, so the bar also serves as the
 * screen backdrop.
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
 * Lowers content alpha to medium for everything inside, so the label draws dimmer than normal
 * text.
 */
internal val contentProvider: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.medium,
    ) {
        lanlarixText()
    }
}

/**
 * Section headers are ColumnScope lambdas and must be called from inside a Column.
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
 * Takes the State rather than its value so the text follows theme changes; modes other than Light
 * and Dark render nothing.
 */
internal val themeModeText: @Composable (State<ChannelTheme>) -> Unit = { mode ->
    when (mode.value.mode) {
        Mode.Light -> Text(text = stringResource(R.string.settings_theme_light))
        Mode.Dark -> Text(text = stringResource(R.string.settings_theme_dark))
        else -> {}
    }
}

/**
 * Lambda that emits nothing, for slots that need no content.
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
