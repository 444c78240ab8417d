/*
 * A single shared b1_2 instance that BitmapPainter uses for Paint objects.
 */
package app.render.bitmap

import h0.b1_2

object PainterDefaults {
    val paintPool = b1_2(2)
}
