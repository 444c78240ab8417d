/*
 * Screen state for recently played items: the defaults mean idle, and the mapper sets only one
 * field per state.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.RecentlyPlayedItemDto

data class RecentlyPlayedState(
    val items: List<RecentlyPlayedItemDto>? = null,
    val loading: Boolean = false,
    val error: RecentlyPlayedError? = null
) {
    sealed class RecentlyPlayedError {
        object RecentlyPlayedNoError : RecentlyPlayedError()
    }
}
