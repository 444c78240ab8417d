package youtube.player

import app.youtube.PlaybackQuality
import app.youtube.PlaybackQualityLevel
import app.youtube.PlaybackRate
import app.youtube.PlayerState
import app.youtube.YouTubePlayer

/**
 * Listener called when the player has changed its state.
 */
interface YouTubePlayerListener {

    /**
     * Called with the id of the video
     */
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    /**
     * Called with the current second of the video playback
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    /**
     * Called when the state of the player changes
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Called when the video quality changes.
     */
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQualityLevel)

    /**
     * Called when the video playback rate changes.
     */
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)

    /**
     * Called when the duration of the video is loaded.
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * Called when the loaded fraction of the video is updated.
     *
     * @param loadedFraction data in range from 0 to 1
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

    /**
     * Called when there is some error about playback.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: PlaybackQuality)

    /**
     * Called when the player loads a new video.
     */
    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Called when the player is ready.
     *
     * @see PlayerReadyListener
     */
    fun onReady(youTubePlayer: YouTubePlayer)
}
