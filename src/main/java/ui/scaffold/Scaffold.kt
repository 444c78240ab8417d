/*
 * Builds a screen frame: a full-size Material scaffold whose inner padding goes to a
 * network-status wrapper. That wrapper passes the current NetworkMonitor.State to content laid out
 * in a vertically scrolling column.
 */
package ui.scaffold

import app.connectivity.NetworkMonitor
import app.connectivity.NetworkStatus
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(NetworkMonitor.State) -> Unit,
) {
    // The Material Scaffold is fully qualified because this function has the same name.
    androidx.compose.material.Scaffold(modifier = modifier.fillMaxSize()) { padding ->
        NetworkStatus(modifier = Modifier.fillMaxSize().padding(padding)) { networkState ->
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                content(networkState)
            }
        }
    }
}
