package app.content.reader

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens a downloaded attachment in an app that views its type, chosen by its file extension; the
 * file is shared through the app's FileProvider ("<package>.fileprovider").
 */
fun openAttachment(context: Context, file: File, fileExtension: String) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase()) ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
