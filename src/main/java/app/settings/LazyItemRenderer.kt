/*
 * Builds lazy-list item content that looks up the acknowledgement at an index and shows it;
 * indexes must be in range.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun LazyItemRenderer(
    acknowledgementEntries: List<Acknowledgement>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = acknowledgementEntries[index]
    showAcknowledgement(item)
}
