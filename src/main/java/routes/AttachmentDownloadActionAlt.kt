/*
 * Adapts the view model's public-storage download into a three-argument function that needs no
 * context. Progress passes through unchanged, and success or failure reaches the caller only as
 * true or false; any message is dropped.
 */
package routes

import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AttachmentDownloadActionAlt(
    private val viewModel: ContentsViewModel,
) : (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(attachment: Attachment, onUpdateProgress: (Float) -> Unit, onComplete: (Boolean) -> Unit) {
        viewModel.downloadAttachmentToPublicStorage(
            attachment = attachment,
            onUpdateProgress = onUpdateProgress,
            onSuccess = SuccessIgnoreForwarder(onComplete),
            onFailure = FailureIgnoreForwarder(onComplete)
        )
    }
}
