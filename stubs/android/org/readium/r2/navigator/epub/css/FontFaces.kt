// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.navigator.epub.css

enum class FontStyle { NORMAL, ITALIC }

/** One @font-face: its asset sources, style and weight range. */
class MutableFontFaceDeclaration {
    val sources = mutableListOf<String>()
    var style = FontStyle.NORMAL
    var weights: IntRange? = null
    fun addSource(path: String) { sources.add(path) }
    fun setFontStyle(style: FontStyle) { this.style = style }
    fun setFontWeight(range: IntRange) { weights = range }
}

/** The faces of one font family. */
class MutableFontFamilyDeclaration {
    val faces = mutableListOf<MutableFontFaceDeclaration>()
    fun addFontFace(builder: MutableFontFaceDeclaration.() -> Unit) { faces.add(MutableFontFaceDeclaration().apply(builder)) }
}
