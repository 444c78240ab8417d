package app.content.reader

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lanlarix.channel.data.dto.Attachment
import java.io.File

/**
 * Completion callback for a download: it resets progress, then records either success or error.
 */
class DownloadCallback(val progressState: MutableState<Float>, val downloadState: MutableState<DownloadStatus>, val destinationFile: File, val appContext: Context, val attachment: Attachment) : (Boolean) -> Unit {
    override fun invoke(downloaded: Boolean) {
        // Progress goes back to zero in both the success and the failure case.
        this.progressState.value = 0.0f
        if (downloaded) {
            this.downloadState.value = DownloadStatus.DOWNLOADED
            val it = destinationFile
            // Once marked downloaded, the file is handed on together with the attachment's file
            // extension.
            openAttachment(appContext, it, attachment.fileExtension)
        } else {
            this.downloadState.value = DownloadStatus.ERROR
        }
    }
}
