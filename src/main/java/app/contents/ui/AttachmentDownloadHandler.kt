/*
 * Returns a download callback that saves an attachment to private storage through the view model
 * using the given context, reporting progress as it goes and turning success or failure into
 * onComplete(true) or onComplete(false).
 */
package app.contents.ui

import android.content.Context
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

internal fun AttachmentDownloadHandler(viewModel: ContentsViewModel, context: Context): (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    return { attachment, onUpdateProgress, onComplete ->
        viewModel.downloadAttachmentToPrivateStorage(
            attachment, context, onUpdateProgress, { onComplete(true) }, { onComplete(false) })
    }
}
