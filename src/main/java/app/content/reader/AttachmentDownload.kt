/*
 * Shows a content item's attachments in Compose in two ways: a list of rows that download files
 * into the public Downloads folder, and a single read button that downloads into the app's private
 * files folder and opens the file. Both build the destination with attachmentFile. Both treat a
 * file as present only when its length equals the attachment's fileSize. Both hand the transfer to
 * a function passed in by the caller, which reports progress as a Float and ends with a failure
 * flag. The completion callback builds DownloadCallback or AttachmentOpener from the same progress
 * state and destination file.
 */
package app.content.reader

import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Downloading
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileDownloadDone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.whitelabel.R
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.theme.LocalExtendedColors

/**
 * Turns a title into one file name directly inside directory. Every '/' becomes '_', so the title
 * cannot reach into subdirectories; for example "a/b.pdf" gives "a_b.pdf". A name that is exactly
 * "." or ".." becomes "_" or "__", so it cannot point at the directory itself or its parent. Other
 * titles pass through unchanged.
 */
private fun attachmentFile(directory: File, title: String): File {
    val name = title.replace('/', '_').let { if (it == "." || it == "..") it.replace('.', '_') else it }
    return File(directory, name)
}

/**
 * Draws nothing when downloadableAttachments is null or empty. Otherwise it draws one
 * ShowAttachmentItem per attachment, in list order, with 5dp between rows, and every row gets the
 * same download function.
 */
@Composable
fun ShowDownloadableAttachments(
    content: ContentDto,
    downloadAttachmentToDownloadsFolder: (
        attachment: Attachment,
        setProgress: (Float) -> Unit,
        downloadCallback: (isDownloadFailed: Boolean) -> Unit,
    ) -> Unit,
) {
    val downloadableAttachments = content.downloadableAttachments
    if (!downloadableAttachments.isNullOrEmpty()) {
        Column(modifier = Modifier.padding(12.dp)) {
            downloadableAttachments.forEach {
                ShowAttachmentItem(it, downloadAttachmentToDownloadsFolder)
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }
}

@Composable
fun ShowAttachmentItem(
    attachment: Attachment,
    downloadAttachmentToDownloadsFolder: (
        attachment: Attachment,
        setProgress: (Float) -> Unit,
        downloadCallback: (isDownloadFailed: Boolean) -> Unit,
    ) -> Unit,
) {
    // The destination is worked out once and kept across recompositions. It creates the public
    // Downloads directory first if it is missing, so the later download has a folder to write
    // into.
    val destinationFile = remember {
        val attachmentFileName = attachment.title
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!path.exists()) {
            path.mkdirs()
        }
        val newFile = attachmentFile(path, attachmentFileName)
        newFile
    }
    val context = LocalContext.current
    val progressBarValue = remember { mutableStateOf(0F) }
    // A same-named file whose length differs from fileSize, such as a partial earlier download,
    // starts as DEFAULT, so tapping the row downloads it again.
    val downloadState = remember {
        //if the file exists on the disk already, set as DOWNLOADED state
        mutableStateOf(if (destinationFile.exists() && destinationFile.length() == attachment.fileSize) DownloadStatus.DOWNLOADED else DownloadStatus.DEFAULT)
    }

    // Only the DEFAULT state starts a download. Every other state, including DOWNLOADING and
    // ERROR, goes to openAttachment with the destination file and the extension.
    val clickModifier = Modifier.fillMaxWidth().clickable(enabled = true) {
        if (downloadState.value == DownloadStatus.DEFAULT) {
            // The state is switched before the call, so a second tap while the transfer runs does
            // not start another download.
            downloadState.value = DownloadStatus.DOWNLOADING

            // The first lambda only stores progress; writing the state triggers recomposition of
            // this row. The second lambda builds a DownloadCallback from the row's progress and
            // status state and invokes it with the failure flag.
            downloadAttachmentToDownloadsFolder(
                attachment,
                { // set progress bar value callback
                    progressBarValue.value = it
                },
                { isDownloadFailed -> // download callback
                    DownloadCallback(progressBarValue, downloadState, destinationFile, context, attachment)(isDownloadFailed)
                }
            )

        } else {
            openAttachment(context, destinationFile, attachment.fileExtension)
        }
    }

    Row(
        modifier = clickModifier
            .border(1.dp, LocalExtendedColors.current.border, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Any positive progress shows a determinate 24dp spinner in place of the status icon. The
        // status icon returns only when progress is exactly 0.
        if (progressBarValue.value > 0F) {
            CircularProgressIndicator(
                progress = progressBarValue.value,
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp),
                strokeWidth = 2.dp
            )
        } else {
            // DEFAULT shows the download icon, DOWNLOADING the downloading icon, DOWNLOADED the
            // done icon in the success colour, and ERROR the error icon in the theme error colour.
            when (downloadState.value) {
                DownloadStatus.DEFAULT -> {
                    Icon(
                        imageVector = Icons.Filled.FileDownload,
                        contentDescription = "Download",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
                DownloadStatus.DOWNLOADING -> {
                    Icon(
                        imageVector = Icons.Filled.Downloading,
                        contentDescription = "Download",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
                DownloadStatus.DOWNLOADED -> {
                    Icon(
                        imageVector = Icons.Filled.FileDownloadDone,
                        contentDescription = "Download",
                        tint = LocalExtendedColors.current.success
                    )
                }
                DownloadStatus.ERROR -> {
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = "Download",
                        tint = MaterialTheme.colors.error
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(1F)
        ) {
            Text(attachment.title)

            // fileSize is in bytes: from 1 MB (1000000 bytes) up it is shown in MB, below that in
            // KB (1000 bytes) with one decimal; for example 1234567 is shown as "1.2 MB".
            val fileSize = if (attachment.fileSize > 999999) {
                // The threshold is strictly above 999999, so 999999 bytes takes the KB branch and
                // prints "1000.0 KB", while 1000000 gives exactly 1.0 and prints "1 MB".
                // String.format uses the default locale, so the decimal separator may be a comma.
                val mbSize = attachment.fileSize / 1000000f
                // Whole values print without a decimal and others with one.
                val mb = if (mbSize % 1.0f == 0.0f) {
                    String.format("%.0f", mbSize)
                } else {
                    String.format("%.1f", mbSize)
                }
                "$mb MB"
            } else {
                "${String.format("%.1f", attachment.fileSize / 1000f)} KB"
            }
            Text(
                text = fileSize,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        // The extension is shown upper-cased at the row's end, after the weighted title and size
        // column takes the remaining width.
        Text(attachment.fileExtension.uppercase())
    }

}

/**
 * Draws nothing when readableAttachment is null. Otherwise it draws one button. If a private copy
 * of matching size exists, the button opens it; if not, it downloads the attachment and lets
 * AttachmentOpener act when the transfer finishes.
 */
@Composable
fun ShowReadableAttachment(
    content: ContentDto,
    downloadAttachmentToAppDataFolder: (
        attachment: Attachment,
        setProgress: (Float) -> Unit,
        downloadCallback: (isDownloadFailed: Boolean) -> Unit,
    ) -> Unit,
) {
    val readableAttachment = content.readableAttachment
    if (readableAttachment != null) {
        val context = LocalContext.current
        val destinationFile = remember {
            val attachmentFileName = readableAttachment.title
            // filesDir is app-private internal storage, so this copy is not visible in the public
            // Downloads folder used by the list rows.
            val path = context.filesDir
            if (!path.exists()) {
                path.mkdirs()
            }
            val newFile = attachmentFile(path, attachmentFileName)
            newFile
        }
        val progressBarValue = remember { mutableStateOf(0F) }
        val coroutineScope = rememberCoroutineScope()
        // The timestamp starts at composition time, so taps in the first second after the button
        // appears are also ignored. For example, with the button composed at t, a tap at t+800 ms
        // is dropped and one at t+1200 ms is handled.
        val lastClickTime = remember{ mutableStateOf( Date().time) }

        Box(
            modifier = Modifier.padding(12.dp)
        ) {
            Button(
                onClick = {
                    // ignore clicks that come within a second of the previous one
                    if (lastClickTime.value + 1000 < Date().time) {
                        lastClickTime.value = Date().time
                        // This uses the same completeness rule as the list rows: the file must
                        // exist and its length must equal fileSize exactly.
                        if (destinationFile.exists() && destinationFile.length() == readableAttachment.fileSize) {
                            // Opening runs on the IO dispatcher in a scope tied to this
                            // composition, so it is cancelled if the button leaves the screen.
                            coroutineScope.launch(Dispatchers.IO) {
                                OpenAttachment.openAttachment(destinationFile, context)
                            }
                        } else {
                            // This button keeps no download status; the one-second gate above is
                            // what spaces out repeated calls. Progress is the only state it
                            // updates.
                            downloadAttachmentToAppDataFolder(
                                readableAttachment,
                                { // set progress bar value callback
                                    progressBarValue.value = it
                                },
                                { isDownloadFailed -> // download callback
                                    AttachmentOpener(progressBarValue, destinationFile, context)(isDownloadFailed)
                                }
                            )
                        }
                    }
                },
                content = {
                    if (progressBarValue.value > 0F) {
                        // While progress is above zero, the label is replaced by a spinner aligned
                        // to the start of the full-width box, drawn in the onBackground colour.
                        Box(modifier = Modifier.fillMaxWidth()) {
                            CircularProgressIndicator(
                                progress = progressBarValue.value,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .height(24.dp)
                                    .width(24.dp),
                                color = MaterialTheme.colors.onBackground,
                                strokeWidth = 2.dp
                            )
                        }
                    } else {
                        // At zero progress the button shows the localized read label, centred
                        // across the full width on the primary colour.
                        Text(
                            text = stringResource(id = R.string.read),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.primary),
                            color = MaterialTheme.colors.onPrimary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            )
        }
    }
}
