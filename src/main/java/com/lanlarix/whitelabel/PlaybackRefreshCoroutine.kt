package com.lanlarix.whitelabel

/**
 * Refreshes the activity's playback state.
 */
class PlaybackRefreshCoroutine(private val activity: WhiteLabelActivity) {
    /**
     * Restarts the playback state updater (updatePlaybackPositionFromMediaBrowser) on the caller's
     * dispatcher.
     */
    suspend operator fun invoke() {
        activity.run {
            updatePlaybackPositionFromMediaBrowser()
        }
    }
}
