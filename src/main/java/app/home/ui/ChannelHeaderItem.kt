/*
 * Builds the top of a channel list as a single lazy item: network monitoring for the channel's
 * background image, an optional notification permission banner, and the channel's navigation bar,
 * separated by fixed spacers. The banner and the navigation bar read channel.channel and
 * channel.loading, so they appear or change as the channel state updates.
 * openIndependentDismissPopup is shared with the banner's close button, which clears it.
 */
package app.home.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.channel.state.ChannelState
import app.nav.NavActions

/**
 * HEADER
 */
@Composable
fun LazyItemScope.ChannelHeaderItem(
    channel: ChannelState,
    context: Context,
    openIndependentDismissPopup: MutableState<Boolean>,
    modifier: Modifier,
    markedForDismissal: ManagedActivityResultLauncher<String, Boolean>,
    trackRecentlyPlayedAction: NavActions
) = run {
    Spacer(modifier = Modifier.height(24.dp))

    // Receives a null image URL while channel.channel is still null.
    NetworkMonitor(
        channel.channel?.backgroundImageUrl,
        channel.loading
    )

    Spacer(modifier = Modifier.height(16.dp))

    // notification permission banner, only on Android 13 and newer while not granted
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        && openIndependentDismissPopup.value
    ) {
        // Fades the banner in once loading finishes and out again if loading restarts. The close
        // button instead clears openIndependentDismissPopup, which fails the check above and
        // removes the whole AnimatedVisibility block, so the banner disappears without the fade.
        AnimatedVisibility(
            visible = !channel.loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AnimatedBannerContent(
                modifier,
                openIndependentDismissPopup,
                markedForDismissal
            )
        }
    }

    Spacer(modifier = Modifier.height(16.dp))

    // The navigation bar and its trailing spacer are left out entirely while there is no channel
    // data.
    channel.channel?.let {
        MoreNavigationBar(
            Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            it.navItems,
            trackRecentlyPlayedAction
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
