/*
 * Shows the recently played section only when the state holds a non-empty item list. Each tap is
 * handed to a new RecentlyPlayedTrackAction built around the given NavActions. It always ends with
 * a 16dp spacer, so a null or empty state renders only that gap.
 */
package app.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavActions
import app.channel.state.RecentlyPlayedState

@Composable
fun SectionListContent(state: RecentlyPlayedState?, actions: NavActions) {
    state?.items?.let {
        if (it.isNotEmpty()) {
            RecentlyPlayedSection(
                modifier = Modifier.padding(8.dp),
                recentlyPlayedItems = it,
                onItemClick = { RecentlyPlayedTrackAction(actions)(it) }
            )

        } else {
            println("empty sections")
        }
    }
    if (state?.items == null) {
        println("hey")
    }

    Spacer(modifier = Modifier.height(16.dp))
}
