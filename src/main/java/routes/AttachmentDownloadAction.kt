package routes

import android.content.Context
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

/**
 * Downloads an attachment to private storage, reporting the outcome to onComplete as a boolean.
 */
class AttachmentDownloadAction(
    private val viewModel: ContentsViewModel,
    private val context: Context,
) : (Attachment, (Int) -> Unit, (Boolean) -> Unit) -> Unit {
    override operator fun invoke(attachment: Attachment, onUpdateProgress: (Int) -> Unit, onComplete: (Boolean) -> Unit) {
        viewModel.downloadAttachmentToPrivateStorage(
            file = attachment,
            context = context,
            onUpdateProgress = onUpdateProgress,
            onSuccess = SuccessForwarder(onComplete),
            onFailure = FailureForwarder(onComplete)
        )
    }
}
