/*
 * Stacks caller content above a caption-styled text, 4 dp apart, and animates the column's size
 * when either changes. Both lambdas receive the same EnabledContentScope, so they can query
 * isEnabled.
 */
package app.ui.common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * When no color is given, enabled picks it: true gives the theme's error color and false keeps the
 * surrounding content color.
 */
@Composable
fun ThemedContainer(
    text: @Composable ContentScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    color: Color = if (enabled) MaterialTheme.colors.error else LocalContentColor.current,
    content: @Composable ContentScope.() -> Unit,
) {
    val scope = EnabledContentScope(enabled)
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Content is emitted first, so the text always sits beneath it.
        content(scope)
        // The text below the content is drawn in the given color and the caption style.
        CompositionLocalProvider(
            LocalContentColor provides color,
            LocalTextStyle provides MaterialTheme.typography.caption,
        ) {
            text(scope)
        }
    }
}
