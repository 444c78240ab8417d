/*
 * Shows a load error through ErrorMessageAlt, with a retry button that calls retry on the paged
 * items.
 */
package app.category.ui

import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CollectionDto
import components.ErrorMessageAlt

class ErrorBannerContent(
    private val loadError: LoadState.Error,
    private val items: LazyPagingItems<CollectionDto>,
) {
    
    @Composable
    operator fun invoke() {
        // If the error has no localized message, toString is used, which for such a Throwable is
        // just its class name.
        ErrorMessageAlt(
            message = loadError.error.localizedMessage ?: loadError.error.toString(),
            onClickRetry = ErrorBannerRetryAction(items)
        )
    }
}
