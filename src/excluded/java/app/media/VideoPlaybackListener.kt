/*
 * Keeps the latest video id, playback second, playing flag and player type from player callbacks
 * in public mutable fields that other code can read at any time.
 */
package app.media

import app.youtube.PlayerState
import app.youtube.PlayerType
import app.youtube.YouTubePlayer
import app.youtube.listener.AbstractPlayerListener

class VideoPlaybackListener : AbstractPlayerListener() {
    var videoId: String? = null
    var currentSecond: Float = 0f
    var isPlaying: Boolean = false
    var playerType: PlayerType? = null
    var isActive: Boolean = false

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String?) {
        this.videoId = videoId
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        this.currentSecond = second
    }

    /**
     * Only PLAYING, ENDED and PAUSED change isPlaying; any other state leaves the previous value
     * in place.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            PlayerState.PLAYING -> {
                this.isPlaying = true
            }

            PlayerState.ENDED,
            PlayerState.PAUSED -> {
                this.isPlaying = false
            }

            else -> {}
        }
    }

    override fun onPlayerTypeChange(youTubePlayer: YouTubePlayer, playerType: PlayerType?) {
        // Only the HTML 5 player type is stored; any other value, including null, keeps the
        // earlier playerType.
        if (playerType === PlayerType.HTML_5_PLAYER) {
            this.playerType = playerType
        }
    }
}
