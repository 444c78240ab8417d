/*
 * Gives a no-op body to every YouTubePlayerListener callback, so subclasses override only the
 * events they handle.
 */
package youtube.player

import app.youtube.PlaybackQuality
import app.youtube.PlaybackQualityLevel
import app.youtube.PlaybackRate
import app.youtube.PlayerState
import app.youtube.YouTubePlayer

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) = Unit

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) = Unit

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) = Unit

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQualityLevel,
    ) = Unit

    /**
     * This method and the other final overrides below cannot be overridden. Subclasses therefore
     * never receive rate, duration, loaded-fraction, API-change or error events. Only video id,
     * current second, state, quality and ready events can be overridden.
     */
    final override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) = Unit

    final override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) = Unit

    final override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) = Unit

    final override fun onApiChange(youTubePlayer: YouTubePlayer) = Unit

    override fun onReady(youTubePlayer: YouTubePlayer) = Unit

    final override fun onError(youTubePlayer: YouTubePlayer, error: PlaybackQuality) = Unit
}
