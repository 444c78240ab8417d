package app.player

import app.youtube.ui.YouTubePlayerUi

/**
 * Routes the YouTube controls' previous/next clicks to the listener's track callbacks.
 */
internal class PlayerControlsListener : YouTubePlayerUi.Listener {
    /**
     * Both clicks go to the listener's shared track callbacks; nothing is kept here.
     */
    override fun onPreviousClicked() {
        LanlarixYouTubeListener.onPreviousTrack()
    }

    override fun onNextClicked() {
        LanlarixYouTubeListener.onNextTrack()
    }
}
