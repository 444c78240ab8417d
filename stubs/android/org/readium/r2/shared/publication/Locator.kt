// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.publication

/** A position in a publication: a reading-order resource and the progression (0..1) inside it. */
data class Locator(val href: String, val type: String, val title: String? = null, val locations: Locations = Locations()) {
    data class Locations(val progression: Double? = null)
}
