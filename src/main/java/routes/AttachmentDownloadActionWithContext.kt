/*
 * Runs the view model's private-storage download with the stored context and turns its outcome
 * into one boolean. The success forwarder reports true and the failure forwarder reports false,
 * both ignoring their message, while progress values reach the caller untouched.
 */
package routes

import android.content.Context
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AttachmentDownloadActionWithContext(
    private val viewModel: ContentsViewModel,
    private val context: Context,
) : (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(attachment: Attachment, onUpdateProgress: (Float) -> Unit, onComplete: (Boolean) -> Unit) {
        viewModel.downloadAttachmentToPrivateStorage(
            attachment = attachment,
            context = context,
            onUpdateProgress = onUpdateProgress,
            onSuccess = SuccessIgnoreForwarderAlt(onComplete),
            onFailure = FailureForwarderAlt(onComplete)
        )
    }
}
