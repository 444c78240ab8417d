package app.player

import androidx.media3.common.Player
import com.lanlarix.whitelabel.WhiteLabelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Writes the player's item, position, duration (0 while unknown), speed, shuffle and repeat mode
 * into playbackStateFlow; while state is PLAYING, or the player plays, it writes again every
 * second until the job is cancelled, so the position moves.
 */
fun updatePlaybackState(
    scope: CoroutineScope,
    playbackStateFlow: MutableStateFlow<LanlarixPlaybackState>,
    player: Player,
    state: PlayerState? = null
): Job = scope.launch {
    // The state is always written at least once, even when the player is idle.
    while (true) {
        // copy keeps every field not listed. Duration is clamped so an unknown (negative) duration
        // reads as 0.
        playbackStateFlow.value = playbackStateFlow.value.copy(
            currentMediaItem = player.currentMediaItem,
            currentPlaybackPosition = player.currentPosition,
            currentTrackDuration = player.duration.coerceAtLeast(0L),
            playbackSpeed = player.playbackParameters.speed,
            shuffleMode = player.shuffleModeEnabled,
            repeatMode = when (player.repeatMode) {
                Player.REPEAT_MODE_ONE -> WhiteLabelActivity.RepeatMode.ONE
                Player.REPEAT_MODE_ALL -> WhiteLabelActivity.RepeatMode.ALL
                else -> WhiteLabelActivity.RepeatMode.OFF
            }
        )
        // The loop ends only when neither the given state nor the player says it is playing.
        if (state != PlayerState.STATE_PLAYING && !player.isPlaying) break
        delay(1000L)
    }
}
