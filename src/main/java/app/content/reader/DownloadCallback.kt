package app.content.reader

import android.content.Context
import com.lanlarix.channel.data.dto.Attachment
import java.io.File

/**
 * Completion callback for a download: it resets progress, then records either success or error.
 */
class DownloadCallback(val progressState: h0.p1_2<Float>, val downloadState: h0.p1_2<DownloadState>, val destinationFile: File, val appContext: Context, val attachment: Attachment) : dj.n_2(1), cj.l_2 {
    override fun invoke(p1: Any?): Any {
        val downloaded = p1 as Boolean
        // Progress goes back to zero in both the success and the failure case.
        this.progressState.value = 0.0f
        if (downloaded) {
            this.downloadState.value = DownloadState.DOWNLOADED
            val it = destinationFile
            // Once marked downloaded, the file is handed on together with the attachment's file
            // extension.
            a0.g_2.H(appContext, it, attachment.fileExtension)
        } else {
            this.downloadState.value = DownloadState.ERROR
        }
        return qi.w_2.a
    }
}
