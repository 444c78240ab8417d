/*
 * Wraps the notification permission banner in a full-width surface with 8dp side margins and
 * corners rounded at 5 percent, using the theme's surface color and its matching content color.
 * The visibility state and the permission launcher are passed straight through to
 * NotificationBannerContent.
 */
package app.home.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * block, as ChannelHeaderItem does.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedBannerContent(
    modifier: Modifier,
    visible: MutableState<Boolean>,
    markedForDismissal: ManagedActivityResultLauncher<String, Boolean>
) = Surface(
    modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 0.dp),
    shape = RoundedCornerShape(5),
    color = AppTheme.colors.surface,
    contentColor = contentColorFor(AppTheme.colors.surface)
) {
    NotificationBannerContent(
        visible,
        markedForDismissal
    )
}
