/*
 * Returns bytes per pixel, 4 for ARGB_8888 and 1 for ALPHA_8; any other config, including null,
 * throws IllegalArgumentException.
 */
package app.render.bitmap

import android.graphics.Bitmap

object BitmapConfigs {
    fun bytesPerPixel(bitmap: Bitmap): Int {
        return when (bitmap.config) {
            Bitmap.Config.ARGB_8888 -> 4
            Bitmap.Config.ALPHA_8 -> 1
            else -> throw IllegalArgumentException(
                "RenderScript Toolkit. " +
                "Only ARGB_8888 and ALPHA_8 Bitmap are supported."
            )
        }
    }
}
