package app.epub.reader

import org.readium.r2.navigator.epub.css.FontStyle
import org.readium.r2.navigator.epub.css.MutableFontFaceDeclaration

/**
 * The Literata Font Face singleton
 */
val LiterataFontFace: (MutableFontFaceDeclaration.() -> Unit) = {
    addSource("fonts/Literata-VariableFont_opsz,wght.ttf")
    setFontStyle(FontStyle.NORMAL)
    setFontWeight(200..900)
}
