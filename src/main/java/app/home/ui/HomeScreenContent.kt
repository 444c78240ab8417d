/*
 * Builds the home screen's lazy list by appending items to a LazyListScope in a fixed order: the
 * channel header, then the recently played block, then one card per home section, then a 16dp
 * bottom spacer. An instance is itself a (LazyListScope) -> Unit, so it can be passed wherever
 * such a list-building function is expected, with all state and callbacks captured at
 * construction. Section card taps go through HomeSectionItemClick.
 */
package app.home.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavActions
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState

class HomeScreenContent(val state: RecentlyPlayedState?, val sectionsState: HomeState, val headerState: ChannelState, val context: Context, val expanded: MutableState<Boolean>, val modifier: Modifier, val visibility: ManagedActivityResultLauncher<String, Boolean>, val actions: NavActions): (LazyListScope)-> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ChannelHeaderItem(headerState, context, expanded, modifier, visibility, actions)
        }
        // The recently played item is added whenever state and its items are non-null;
        // SectionListContent checks emptiness itself, so an empty list still adds an item that
        // shows only its spacer.
        state?.items?.let {
            lazyColumn.item {
                SectionListContent(state, actions)
            }
        }

        sectionsState.sections?.let {
            if (it.isNotEmpty()) {

                // A null key means items are keyed by position, and the null contentType gives
                // every card the same type for reuse.
                lazyColumn.items(
                    items = it,
                    key = null,
                    contentType = {_ -> null}
                ) { homeSection ->

                    HomeSectionCard(
                        modifier = Modifier.padding(8.dp),
                        homeSection = homeSection,
                        onItemClick = HomeSectionItemClick(actions)
                    )

                }
            } else {
                println("empty sections")
            }
        }
        if (sectionsState.sections == null) {
            println("hey")
        }

        // Added unconditionally, so the list always ends with this gap even when only the header
        // is present.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
