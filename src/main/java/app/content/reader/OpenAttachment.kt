/*
 * Opens a file in a reader activity chosen by class name, passing its absolute path as "path". A
 * ".pdf" anywhere in the lowercased path, as in /a/B.PDF, picks the PDF reader; any other path
 * picks EPUB.
 */
package app.content.reader

import android.content.Context
import android.content.Intent
import java.io.File

object OpenAttachment {

    fun openAttachment(file: File, context: Context) {
        val name = file.absolutePath
        if (name.lowercase().contains(".pdf")) {
            val intent = Intent().setClassName(context, "com.lanlarix.whitelabel.ui.readium.pdf.PdfReaderActivity")
            intent.putExtra("path", name)
            context.startActivity(intent)
        } else {
            val intent = Intent().setClassName(context, "com.lanlarix.whitelabel.ui.readium.epub.EpubReaderActivity")
            intent.putExtra("path", name)
            context.startActivity(intent)
        }
    }
}
