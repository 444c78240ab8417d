// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.publication

import java.io.File

/** A resource of a publication: its path under [Publication.baseDir] and its media type. */
data class Link(val href: String, val type: String)

/** An opened publication: the files in reading order, under [baseDir]. */
class Publication(val title: String, val baseDir: File, val readingOrder: List<Link>) {
    /**
     * Plain here; Readium's is a sealed class.
     */
    class OpeningException(message: String, cause: Throwable? = null) : Exception(message, cause)
}
