// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.navigator.epub

import org.readium.r2.navigator.preferences.Color
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.shared.util.Language

/** What the user chose; null leaves the navigator's default. fontSize and fontWeight are multipliers. */
data class EpubPreferences(
    val backgroundColor: Color? = null,
    val fontFamily: FontFamily? = null,
    val fontSize: Double? = null,
    val fontWeight: Double? = null,
    val language: Language? = null,
    val textAlign: TextAlign? = null,
    val theme: Theme? = null
)

/** The settings in force: the preferences with the defaults filled in (a font size of 0 or less is the default, 1.0). */
data class EpubSettings(
    val backgroundColor: Color?,
    val fontFamily: FontFamily?,
    val fontSize: Double,
    val fontWeight: Double?,
    val language: Language?,
    val textAlign: TextAlign?,
    val theme: Theme
) {
    constructor(p: EpubPreferences) :
        this(p.backgroundColor, p.fontFamily, p.fontSize?.takeIf { it > 0 } ?: 1.0, p.fontWeight, p.language, p.textAlign, p.theme ?: Theme.LIGHT)
}
