/*
 * Wraps CollectionSection in a (Composer, Int) lambda that captures the collection, theme state
 * and navigator, and passes in the composer it is given.
 */
package app.contents.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.nav.NavActions
import com.lanlarix.channel.data.dto.Collection
import theme.ChannelTheme

internal fun CollectionHeaderRecomposer(
    collection: Collection,
    settingsState: State<ChannelTheme>,
    navigator: NavActions,
    changedFlags: Int
): (Composer, Int) -> Unit {
    // The flags passed on are changedFlags with the lowest bit set, so 4 becomes 5 and 0 becomes
    // 1.
    return { composer, changed ->
        CollectionSection(
            collection = collection,
            settingsState = settingsState,
            navigator = navigator,
            composer = composer,
            changed = changedFlags or 1
        )
    }
}
