package app.epub.reader

import org.readium.r2.navigator.epub.css.MutableFontFamilyDeclaration

/**
 * Declares the Literata font family with its regular and italic faces.
 */
val LiterataFontFamily: (MutableFontFamilyDeclaration.() -> Unit) = {
    addFontFace(LiterataFontFace)
    addFontFace(LiterataItalicFontFace)
}
