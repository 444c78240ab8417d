/*
 * Collects the YouTube state flow into the callback until cancelled; it never completes.
 */
package app.player

suspend fun collectYouTubeState (onStateChanged: (PlayerState) -> Unit) {
    LanlarixYouTubeListener.playerState.collect(YouTubeStateCollector(onStateChanged))
}
