/*
 * Decides whether a loaded Typeface must be faked bold or italic to meet a request, then builds
 * the adjusted Typeface. Synthesis 1 allows both, 2 only weight and 3 only style, the codes named
 * All, Weight and Style in FontSynthesis. A value that is not a Typeface is returned unchanged.
 */
package app.font.resolve

import android.graphics.Typeface
import android.os.Build

object TypefaceSynthesizer {
    fun synthesizeTypeface(
        synthesis: Int,
        typeface: Any,
        font: Font,
        requestedWeight: FontWeight,
        requestedStyle: Int
    ): Any {
        if (typeface !is Typeface) {
            return typeface
        }

        // Bold is faked only when the font sits below the bold threshold and the request is at or
        // above it; a heavier font is never thinned.
        val requiresSyntheticBold =
            ((synthesis == 1) || (synthesis == 2)) &&
                    font.weight != requestedWeight &&
                    requestedWeight >= FontWeight.BoldThreshold &&
                    font.weight < FontWeight.BoldThreshold

        val requiresSyntheticItalic =
            (synthesis == 1 || synthesis == 3) &&
                    requestedStyle != font.style

        if (!requiresSyntheticItalic && !requiresSyntheticBold) {
            return typeface
        }
        // Before API 28 only the four style constants exist, so the request collapses to one;
        // italic is added only when style 1 is asked for.
        val synthesized = if (Build.VERSION.SDK_INT < 28) {
            val italic = requiresSyntheticItalic && requestedStyle == 1
            // Typeface styles: 0 normal, 1 bold, 2 italic, 3 bold italic.
            val style = if (italic && requiresSyntheticBold) {
                3
            } else if (!requiresSyntheticBold) {
                if (italic) 2 else 0
            } else {
                1
            }
            Typeface.create(typeface, style)
        } else {
            // API 28 and later take an exact weight: the requested one when bolding, otherwise the
            // font's own.
            val finalWeight = if (requiresSyntheticBold) {
                requestedWeight.weight
            } else {
                font.weight.weight
            }
            val finalFontStyle = if (requiresSyntheticItalic) {
                if (requestedStyle != 1) 0 else 1
            } else if (font.style != 1) 0 else 1
            TypefaceApi28Helper.create(typeface, finalWeight, finalFontStyle != 0)
        }
        return synthesized
    }
}
