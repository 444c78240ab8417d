package youtube.player

import app.youtube.YouTubePlayer

/**
 * Listener called when the player is ready.
 */
interface PlayerReadyListener {

    /**
     * Called when the player is ready.
     */
    fun onReady(youTubePlayer: YouTubePlayer)
}
