package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The acknowledgements screen's top bar (back button and title) and its list of licence cards,
 * sorted by title.
 */
internal object LicenseSingletons {
    val topBar: @Composable () -> Unit = {
        TopAppBar(title = licensesText, navigationIcon = backNavigationButton)
    }

    /**
     * sortedWith returns a new sorted list each composition and leaves the source list untouched.
     * An empty list shows an empty screen.
     */
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        val entries = OpenSourceLicenses.acknowledgements.sortedWith(ItemComparator())
        LazyColumn(modifier = Modifier.padding(padding)) {
            items(entries.size, itemContent = LazyItemRenderer(entries))
        }
    }
}
