/*
 * Draws a small rounded bar, 6 by 30dp, centred in a 15dp-wide box and coloured from a composition
 * local that callers can provide.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ContentPanelHost {
    @Composable
    fun contentPanel() {
        Box(modifier = Modifier.width(15.dp)) {
            Box(
                modifier = Modifier
                    .size(width = 6.dp, height = 30.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(defaultContentColor.current)
                    .align(Alignment.Center),
            )
        }
    }

    /**
     * Defaults to Color.Unspecified when no provider is present. Because it is static, changing
     * the provided value recomposes the whole subtree instead of only its readers.
     */
    val defaultContentColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }
}
