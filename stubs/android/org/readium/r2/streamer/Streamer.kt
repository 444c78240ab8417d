// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.streamer

import android.content.Context
import java.io.File
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType
import org.w3c.dom.Element

/**
 * Opens an EPUB (unzipped under the cache folder; META-INF/container.xml -> OPF -> spine) or a PDF
 * (one resource, the file itself) into a [Publication].
 */
class Streamer(private val context: Context, private val contentProtections: List<ContentProtection> = emptyList()) {

    /**
     * Neither contentProtections nor allowUserInteraction is used in this stub, so nothing unlocks
     * protected publications; Readium's Streamer offers each asset to its content protections
     * first.
     */
    suspend fun open(asset: FileAsset, allowUserInteraction: Boolean): Try<Publication, Publication.OpeningException> =
        try {
            when (asset.mediaType()) {
                MediaType.PDF -> Try.success(
                    Publication(asset.file.name, asset.file.parentFile!!, listOf(Link(asset.file.name, "application/pdf")))
                )
                MediaType.EPUB -> Try.success(openEpub(asset.file))
                else -> Try.failure(Publication.OpeningException("Unsupported format: " + asset.file.name))
            }
        } catch (e: Exception) {
            Try.failure(Publication.OpeningException("Cannot open " + asset.file.name, e))
        }

    /**
     * Only the title and spine are read here; Readium's EPUB parser also reads the other metadata,
     * the resources and the table of contents.
     */
    private fun openEpub(file: File): Publication {
        val root = File(context.cacheDir, "publications/" + file.name)
        root.deleteRecursively()
        ZipFile(file).use { zip ->
            for (entry in zip.entries()) {
                val out = File(root, entry.name)
                if (entry.isDirectory || !out.canonicalPath.startsWith(root.canonicalPath + File.separator)) continue
                out.parentFile!!.mkdirs()
                zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }
        val opfPath = elements(File(root, "META-INF/container.xml"), "rootfile").first().getAttribute("full-path")
        val opf = File(root, opfPath)
        val dir = opfPath.substringBeforeLast('/', "").let { if (it.isEmpty()) it else "$it/" }
        val items = elements(opf, "item").associateBy { it.getAttribute("id") }
        val spine = elements(opf, "itemref").mapNotNull { items[it.getAttribute("idref")] }
            .map { Link(dir + it.getAttribute("href"), it.getAttribute("media-type")) }
        val title = elements(opf, "dc:title").firstOrNull()?.textContent ?: file.nameWithoutExtension
        return Publication(title, root, spine)
    }

    private fun elements(file: File, tag: String): List<Element> {
        val list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName(tag)
        return (0 until list.length).map { list.item(it) as Element }
    }
}
