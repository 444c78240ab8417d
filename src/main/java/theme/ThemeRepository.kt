/*
 * Contract for resolving a channel's theme from an optional mode and color, saving a chosen mode,
 * and observing a theme as a flow.
 */
package theme

import com.lanlarix.localsource.entity.preferences.Mode

import kotlinx.coroutines.flow.Flow

interface ThemeRepository {

    fun channelTheme(
        isDefaultDark: Boolean,
        channelName: String,
        mode: Mode?,
        color: String?
    ): ChannelTheme

    suspend fun saveTheme(channelName: String, mode: Mode)

    fun channelTheme(channelName: String, isDefaultDark: Boolean): Flow<ChannelTheme>
}
