/*
 * Declares the italic Literata face, loaded from the served fonts folder with weights 200 to 900,
 * for LiterataFontFamily.
 */
package app.epub.reader

import org.readium.r2.navigator.epub.css.FontStyle
import org.readium.r2.navigator.epub.css.MutableFontFaceDeclaration

val LiterataItalicFontFace: (MutableFontFaceDeclaration.() -> Unit) = {
    addSource("fonts/Literata-Italic-VariableFont_opsz,wght.ttf")
    setFontStyle(FontStyle.ITALIC)
    setFontWeight(200..900)
}
