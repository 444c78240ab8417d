/*
 * Singleton Media3 listener that turns player callbacks into PlayerState values in one StateFlow.
 * mediaController must be assigned for READY to resolve to PLAYING. Without it, play-when-ready
 * changes are ignored. Because StateFlow keeps only the latest value and skips equal ones, two
 * writes in a row can reach a slow collector as just the last one. onTrackChanged runs on every
 * item transition, whatever the reason.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import kotlinx.coroutines.flow.MutableStateFlow

object LanlarixPlayerListener : Player.Listener {
    /**
     * While null, READY always resolves to PAUSE and onPlayWhenReadyChanged returns early.
     */
    var mediaController: MediaController? = null
    var onTrackChanged: (() -> Unit) =  {}

    /**
     * Starts at IDLE, so a new collector sees IDLE until the first callback.
     */
    val playerStateFlow = MutableStateFlow(PlayerState.STATE_IDLE)

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE -> playerStateFlow.value = PlayerState.STATE_IDLE
            Player.STATE_BUFFERING -> playerStateFlow.value = PlayerState.STATE_BUFFERING
            Player.STATE_READY -> {
                playerStateFlow.value = PlayerState.STATE_READY

                // Follow READY with the current play/pause state.
                if (mediaController?.isPlaying == true)
                    playerStateFlow.value = PlayerState.STATE_PLAYING
                else
                    playerStateFlow.value = PlayerState.STATE_PAUSE
            }
            Player.STATE_ENDED -> playerStateFlow.value = PlayerState.STATE_END
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying)
            playerStateFlow.value = PlayerState.STATE_PLAYING
        else
            playerStateFlow.value = PlayerState.STATE_PAUSE
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Outside READY, for example while buffering, the flow keeps its current state instead of
        // jumping to PLAYING or PAUSE.
        if ( mediaController?.getPlaybackState() != Player.STATE_READY )
            return

        if (playWhenReady)
            playerStateFlow.value = PlayerState.STATE_PLAYING
        else
            playerStateFlow.value = PlayerState.STATE_PAUSE
    }


    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Other reasons, such as repeat or a playlist change, leave the flow alone but still reach
        // onTrackChanged.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
            reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            // Immediately overwritten, so a collector that is not already waiting may see only
            // PLAYING.
            playerStateFlow.value = PlayerState.STATE_NEXT_TRACK

            // Follow NEXT_TRACK with PLAYING.
            playerStateFlow.value = PlayerState.STATE_PLAYING
        }

        onTrackChanged()
    }

    override fun onPlayerError(error: PlaybackException) {
        playerStateFlow.value = PlayerState.STATE_ERROR
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}
}
