package com.lanlarix.whitelabel

/**
 * Refreshes the activity's playback state.
 */
class PlaybackRefreshCoroutine(private val activity: WhiteLabelActivity) {
    /**
     * Suspends only as far as refreshPlayback does and runs on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        activity.run {
            refreshPlayback()
        }
    }
}
