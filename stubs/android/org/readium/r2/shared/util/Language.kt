// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.util

/** A language by its BCP 47 code. */
data class Language(val code: String)
