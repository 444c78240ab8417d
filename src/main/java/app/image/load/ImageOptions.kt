package app.image.load

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

/**
 * A requestSize of -1 by -1 is the default when no size is given; alpha runs from 0 to 1.
 */
data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Fit,
    // Optional color filter to apply to the ImagePainter when it is rendered on screen
    val colorFilter: ColorFilter? = null,
    // Specifies the opacity of the painter.
    val alpha: Float = 1f,
    // Size to request the image at
    val requestSize: IntSize = IntSize(-1, -1)
)
