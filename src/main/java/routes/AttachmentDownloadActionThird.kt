/*
 * Runs the view model's public-storage download using the B forwarders. Progress passes through
 * unchanged, success reports true and failure reports false to the completion callback, and the
 * message string each forwarder receives is discarded.
 */
package routes

import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AttachmentDownloadActionThird(
    private val viewModel: ContentsViewModel,
) : (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(attachment: Attachment, onUpdateProgress: (Float) -> Unit, onComplete: (Boolean) -> Unit) {
        viewModel.downloadAttachmentToPublicStorage(
            attachment = attachment,
            onUpdateProgress = onUpdateProgress,
            onSuccess = SuccessIgnoreForwarderB(onComplete),
            onFailure = FailureIgnoreForwarderB(onComplete)
        )
    }
}
