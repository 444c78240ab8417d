/*
 * Supplies the default banner for NetworkStatus by drawing the current state through
 * NetworkStatusIndicator at full width with a small inset.
 */
package app.connectivity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.connectivity.NetworkMonitor.State

object NetworkBanner {
    /**
     * Kept as a composable lambda value so it can serve directly as the banner parameter's
     * default.
     */
    val bannerContent: @Composable (State) -> Unit = { networkState ->
        NetworkStatusIndicator(
            state = networkState,
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp,
                vertical = 4.dp
            )
        )
    }
}
