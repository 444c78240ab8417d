/*
 * Composable helper that nests content in ChannelThemeContent for channelTheme and places that
 * inside a ContentSurface, so the surface sits outside the themed content.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import app.ui.surface.ContentSurface
import theme.ChannelTheme
import theme.ChannelThemeContent

/**
 * Shows [content] in [channelTheme] inside a [ContentSurface].
 */
@Composable
fun applyChannelTheme(
    channelTheme: ChannelTheme,
    content: @Composable () -> Unit
) {
    ContentSurface(
        content = {
            ChannelThemeContent(
                channelTheme = channelTheme,
                content = content,
            )
        },
    )
}
