/*
 * Contract for controlling a video player: play, pause, cue or load a video or playlist, and seek.
 */
package app.youtube

import app.youtube.listener.PlayerEventListener

interface YouTubePlayer {
    fun play()
    fun pause()
    fun cuePlaylist(listener: PlayerEventListener): Boolean
    fun loadPlaylist(listener: PlayerEventListener): Boolean
    fun cueVideo(videoId: String, startSeconds: Float)
    fun loadVideo(videoId: String, startSeconds: Float)
    fun seekTo(currentSecond: Float)
}
