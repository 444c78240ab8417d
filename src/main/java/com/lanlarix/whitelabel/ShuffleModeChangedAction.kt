package com.lanlarix.whitelabel

/**
 * Handles a shuffle mode change on the activity's media controller.
 */
class ShuffleModeChangedAction(private val activity: WhiteLabelActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            getBrowser()?.apply {
                updatePlaybackPositionFromMediaBrowser()
                shuffleModeEnabled = !shuffleModeEnabled
            }
        }
    }
}
