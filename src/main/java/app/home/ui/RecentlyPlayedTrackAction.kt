/*
 * Navigates through the NavActions defaults using the item's id, its content type name and its
 * collection id.
 */
package app.home.ui

import app.nav.NavActions
import com.lanlarix.channel.data.dto.RecentlyPlayedItemDataDto

/**
 * Opens the content of a recently played item.
 */
class RecentlyPlayedTrackAction(
    private val trackRecentlyPlayedAction: NavActions
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // The cast throws if p1 is null or is not a RecentlyPlayedItemDataDto.
        val it = p1 as RecentlyPlayedItemDataDto
        NavActions.NavActionDefaults.navigateToContentsDefault(trackRecentlyPlayedAction,
            it.id,
            it.contentType.name,
            it.collectionId
        )
        return Unit
    }
}
