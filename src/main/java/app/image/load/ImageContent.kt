/*
 * Draws the given painter with Compose's Image. Description, alignment, content scale, alpha and
 * color filter come from the receiving ImageOptions, and the caller supplies the modifier.
 */
package app.image.load

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ImageOptions.ImageContent(
    modifier: Modifier,
    painter: Painter,
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
