/*
 * Builds content that runs themeModeText inside a Crossfade targeting the given theme state
 * holder.
 */
package app.settings

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.ChannelTheme

fun profileSectionLambda(themeState: State<ChannelTheme>): @Composable () -> Unit = {
  Crossfade(targetState = themeState, content = themeModeText)
}
