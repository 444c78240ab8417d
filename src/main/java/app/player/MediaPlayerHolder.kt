package app.player

import androidx.media3.exoplayer.ExoPlayer

/**
 * Process-wide reference to the PlaybackService's player, set while the service is alive, so the
 * video UI can attach it to a PlayerView.
 */
object MediaPlayerHolder {
    /**
     * Null whenever no service player is set, so readers must check it before attaching.
     */
    var player: ExoPlayer? = null
}
