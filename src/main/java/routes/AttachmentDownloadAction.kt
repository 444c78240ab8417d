/*
 * Adapts the view model's private-storage download into a three-argument function. Progress values
 * pass straight through, and the separate success and failure callbacks are merged into one
 * boolean completion callback: true on success, false on failure.
 */
package routes

import android.content.Context
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AttachmentDownloadAction(
    private val viewModel: ContentsViewModel,
    private val context: Context,
) : (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(attachment: Attachment, onUpdateProgress: (Float) -> Unit, onComplete: (Boolean) -> Unit) {
        viewModel.downloadAttachmentToPrivateStorage(
            attachment = attachment,
            context = context,
            onUpdateProgress = onUpdateProgress,
            onSuccess = SuccessForwarder(onComplete),
            onFailure = FailureForwarder(onComplete)
        )
    }
}
