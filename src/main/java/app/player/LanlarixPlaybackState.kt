/*
 * Immutable snapshot of playback: item, position, duration, speed, shuffle and repeat modes, plus
 * fifteen-second seek steps.
 */
package app.player

import androidx.media3.common.MediaItem
import com.lanlarix.whitelabel.WhiteLabelActivity

data class LanlarixPlaybackState(
    val currentMediaItem: MediaItem?,
    val currentPlaybackPosition: Long,
    val currentTrackDuration: Long,
    val playbackSpeed: Float,
    val shuffleMode: Boolean,
    val repeatMode: WhiteLabelActivity.RepeatMode,
    // Seek steps of the audio player's -15/+15 buttons, in ms.
    val defaultForwardInterval: Long = 15000L,
    val defaultBackInterval: Long = 15000L
)
