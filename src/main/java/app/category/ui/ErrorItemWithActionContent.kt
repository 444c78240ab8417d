/*
 * Shows a load error as a full-width ErrorMessageAlt whose retry button calls retry on the paged
 * items through ErrorItemRetryAction.
 */
package app.category.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CollectionDto
import components.ErrorMessageAlt

class ErrorItemWithActionContent(
    private val loadError: LoadState.Error,
    private val items: LazyPagingItems<CollectionDto>,
) {
    
    @Composable
    operator fun invoke() {
        // If the error has no localized message, toString is used, which for such a Throwable is
        // only its class name.
        ErrorMessageAlt(
            message = loadError.error.localizedMessage ?: loadError.error.toString(),
            modifier = Modifier.fillMaxWidth(),
            onClickRetry = ErrorItemRetryAction(items)
        )
    }
}
