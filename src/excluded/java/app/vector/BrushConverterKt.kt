/*
 * Turns a complex color value into a paint source: its shader when set, else a solid painter for a
 * nonzero color, else null.
 */
package app.vector

import android.graphics.Shader
import graphics.ColorConversions
import graphics.PaintSource
import graphics.PathPainter
import graphics.ShaderPaintSource
import res.ComplexColorValue

fun ComplexColorValue.toBrush(): PaintSource? {
    val shader: Shader? = this.shader
    if (shader != null || color != 0) {
        return if (shader != null) ShaderPaintSource(shader) else PathPainter(
            ColorConversions.fromArgb(color)
        )
    }
    return null
}
