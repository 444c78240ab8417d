// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.navigator.preferences

/** A colour as an ARGB int. */
data class Color(val int: Int)

/** A font family by its CSS name. */
data class FontFamily(val value: String)

enum class TextAlign { CENTER, JUSTIFY, START, END, LEFT, RIGHT }

/** Reading theme: page background and text colours. */
enum class Theme(val background: String, val text: String) {
    LIGHT("#FFFFFF", "#121212"), DARK("#000000", "#FEFEFE"), SEPIA("#FAF4E8", "#121212")
}
