/*
 * Called with a download result, it always resets the shared progress to zero, then on success
 * starts a reader activity by class name, passing the absolute path as "path".
 */
package app.content.reader

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import java.io.File

class AttachmentOpener(private val progress: MutableState<Float>, val file: File, val context: Context) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        progress.value = 0f
        if (success) {
            val name = file.absolutePath
            // This is a substring test on the lowercased whole path: /docs/Guide.PDF opens the PDF
            // reader, and any other path opens the EPUB reader.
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
}
