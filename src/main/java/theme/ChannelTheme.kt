/*
 * One channel's resolved theme: its name, mode and color string.
 */
package theme

import com.lanlarix.localsource.entity.preferences.Mode

data class ChannelTheme(
    val channelName: String,
    val mode: Mode,
    val color: String
)
