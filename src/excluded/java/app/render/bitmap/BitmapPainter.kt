/*
 * Draws a bitmap scaled to cover the whole draw area, centred so the overflowing axis is cropped
 * evenly, through a clamped BitmapShader. The reported intrinsic size comes from the wrapped
 * painter, not the bitmap. The Paint is the result of pool.a() or, when that is null, a new one;
 * it sets up an offscreen layer, is reset after drawing and is then passed to pool.e.
 */
package app.render.bitmap

import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toAndroidTileMode

class BitmapPainter(
    val image: ImageBitmap,
    val painter: Painter
) : Painter() {

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        val matrix = Matrix()
        val image = this@BitmapPainter.image
        val shader: Shader = BitmapShader(
            image.asAndroidBitmap(),
            TileMode.Clamp.toAndroidTileMode(),
            TileMode.Clamp.toAndroidTileMode()
        )
        val brush = ShaderBrush(shader)
        val pool = PainterDefaults.paintPool
        val cachedPaint = pool.a() as Paint?
        val paint = cachedPaint ?: Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.setAntiAlias(true)
        frameworkPaint.setDither(true)
        frameworkPaint.setFilterBitmap(true)
        val drawSize = size
        // The layer covers the full draw size and is closed by canvas.restore after the fill.
        canvas.saveLayer(Rect(Offset.Zero, drawSize), paint)
        var dx = 0.0f
        val bounds = RectF(0.0f, 0.0f, size.width, size.height)
        val width = image.asAndroidBitmap().getWidth()
        val height = image.asAndroidBitmap().getHeight()
        val bitmapWidth = width.toFloat()
        // Comparing height times bitmap width with width times bitmap height tests aspect ratios
        // without dividing.
        val scaledWidthRatio = bounds.height() * bitmapWidth
        val boundsWidth = bounds.width()
        val bitmapHeight = height.toFloat()
        val scale: Float
        val dy: Float
        // Scale to fill the bounds and center the cropped axis.
        if (scaledWidthRatio > boundsWidth * bitmapHeight) {
            scale = bounds.height() / bitmapHeight
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f
            dy = 0.0f
        } else {
            // Example: bounds 200x100, bitmap 100x100 gives 10000 against 20000, so this branch
            // runs with scale 2 and dy (100 - 200) * 0.5 = -50, cropping 50 px top and bottom.
            scale = bounds.width() / bitmapWidth
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f
        }
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx + 0.5f + bounds.left, dy + 0.5f + bounds.top)
        shader.setLocalMatrix(matrix)
        drawRect(brush)
        canvas.restore()
        // Reset clears the flags set above before the paint goes back to the pool.
        paint.asFrameworkPaint().reset()
        pool.e(paint)
    }
}
