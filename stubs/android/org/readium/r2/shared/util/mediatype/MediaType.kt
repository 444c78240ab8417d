// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.util.mediatype

import java.io.File

/** The publication formats the stand-in knows, found from the file's first bytes or its extension. */
class MediaType private constructor(val fileExtension: String) {
    companion object {
        val EPUB = MediaType("epub")
        val PDF = MediaType("pdf")
        val LCP_LICENSE_DOCUMENT = MediaType("lcpl")
        val BINARY = MediaType("bin")

        fun of(mediaType: String? = null, fileExtension: String? = null): MediaType =
            listOf(EPUB, PDF, LCP_LICENSE_DOCUMENT).firstOrNull {
                it.fileExtension.equals(fileExtension, true) || mediaType?.endsWith(it.fileExtension) == true
            } ?: BINARY

        fun ofFile(file: File, mediaType: String? = null): MediaType {
            val head = ByteArray(4).also { b -> file.inputStream().use { it.read(b) } }
            return when {
                String(head, Charsets.ISO_8859_1) == "%PDF" -> PDF
                // Any ZIP passes as EPUB here; Readium also reads its mimetype entry.
                head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() -> EPUB
                else -> of(mediaType, file.extension)
            }
        }
    }
}
