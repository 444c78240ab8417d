/*
 * Seeks backward to a target computed from the shared playback position once the player is ready.
 */
package app.player

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/**
 * Seeks the YouTube player 15 s back from the last reported position.
 */
class RewindClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        LanlarixYouTubeListener.ytView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                // The target is clamped at zero: from 9000 it would be 9 - 15 = -6 s, so the seek
                // goes to 0 s.
                youTubePlayer.seekTo((LanlarixYouTubeListener.playbackPosition.value / 1000f - 15f).coerceAtLeast(0f))
            }
        })
    }
}
