package app.image.plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Landscapist painter plugin that draws the loaded image with its corners rounded by [corner] dp.
 */
data class ImagePlugin(
    val corner: Int
) : com.skydoves.landscapist.plugins.ImagePlugin.PainterPlugin {

    @Composable
    override fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter =
        remember(painter, corner) { RoundedCornerPainter(painter, corner) }
}

private class RoundedCornerPainter(
    private val painter: Painter,
    private val corner: Int
) : Painter() {

    private var alpha: Float = DefaultAlpha
    private var colorFilter: ColorFilter? = null

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        val radius = corner.dp.toPx()
        val path = Path().apply { addRoundRect(RoundRect(size.toRect(), CornerRadius(radius))) }
        clipPath(path) {
            with(painter) { draw(size, alpha, colorFilter) }
        }
    }
}
