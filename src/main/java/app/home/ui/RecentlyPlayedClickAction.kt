/*
 * Binds one recently played item to a click callback, so calling it passes that item's data on.
 */
package app.home.ui

import com.lanlarix.channel.data.dto.RecentlyPlayedItemDataDto
import com.lanlarix.channel.data.dto.RecentlyPlayedItemDto

class RecentlyPlayedClickAction(
    private val onItemClick: (RecentlyPlayedItemDataDto) -> Unit,
    private val item: RecentlyPlayedItemDto
) : Function0<Unit> {
    override fun invoke() = onItemClick(item.data)
}
