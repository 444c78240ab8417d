/*
 * Shows a load error as a full-width ErrorMessage whose retry button calls retry on the paged
 * items through CollectionRetryAction.
 */
package app.category.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CollectionDto
import components.ErrorMessage

class ErrorItemContent(
    private val loadError: LoadState.Error,
    private val items: LazyPagingItems<CollectionDto>,
) {
    
    @Composable
    operator fun invoke() {
        // If the error has no localized message, toString is used, which for such a Throwable is
        // only its class name.
        ErrorMessage(
            message = loadError.error.localizedMessage ?: loadError.error.toString(),
            modifier = Modifier.fillMaxWidth(),
            onClickRetry = CollectionRetryAction(items)
        )
    }
}
