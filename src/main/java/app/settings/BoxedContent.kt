/*
 * Wraps a composable in a padded Box and returns that wrapper as a new lambda, so nothing renders
 * until the caller invokes it. The wrapped content reads body1 text style and high content alpha
 * unless it sets its own.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Paddings apply outside-in: start/end and vertical gaps come first, then SurfaceModifier adds
 * navigation-bar side insets through composed, which lets its factory call composable remember
 * functions.
 */
internal fun BoxedContent(
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(start = startInset, end = endInset)
            .padding(vertical = verticalPadding)
            .composed(factory = SurfaceModifier)
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.body1,
            LocalContentAlpha provides ContentAlpha.high,
            content = ContentWrapper2(content)
        )
    }
}
