package com.lanlarix.whitelabel

/**
 * Handles a shuffle mode change on the activity's media controller.
 */
class ShuffleModeChangedAction(private val activity: WhiteLabelActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            mediaController?.G0()
            mediaController?.apply {
                refreshPlayback()
                h(!w())
            }
        }
    }
}
