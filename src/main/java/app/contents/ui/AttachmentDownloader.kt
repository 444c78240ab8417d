/*
 * Returns a download callback that saves an attachment to public storage, forwarding progress and
 * mapping the success and failure string callbacks to onComplete(true) and onComplete(false).
 */
package app.contents.ui

import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

internal fun AttachmentDownloader(viewModel: ContentsViewModel): (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    return { attachment, onUpdateProgress, onComplete ->
        viewModel.downloadAttachmentToPublicStorage(
            attachment, onUpdateProgress, TrueResultCallback(onComplete), FalseResultCallback(onComplete))
    }
}
