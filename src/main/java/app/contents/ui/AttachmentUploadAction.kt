/*
 * Hands an attachment to the view model's download to public storage and forwards progress updates
 * unchanged. The two wrappers turn success into onComplete(true) and failure into
 * onComplete(false).
 */
package app.contents.ui

import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

class AttachmentUploadAction(
  private val viewModel: ContentsViewModel,
) : (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit {
  override fun invoke(attachment: Attachment, onUpdateProgress: (Float) -> Unit, onComplete: (Boolean) -> Unit) {
    viewModel.downloadAttachmentToPublicStorage(
      attachment = attachment,
      onUpdateProgress = onUpdateProgress,
      onSuccess = SuccessCallback(onComplete),
      onFailure = FailureCallback(onComplete),
    )
  }
}
