// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.publication.asset

import java.io.File
import org.readium.r2.shared.util.mediatype.MediaType

/** A publication file and its format. */
class FileAsset(val file: File, private val mediaType: MediaType? = null) {
    fun mediaType(): MediaType = mediaType ?: MediaType.ofFile(file)
}
