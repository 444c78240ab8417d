package com.lanlarix.whitelabel

/**
 * Applies the chosen repeat mode to the activity's media controller.
 */
class RepeatModeChangedAction(private val activity: WhiteLabelActivity) : (WhiteLabelActivity.PlayerRepeatMode) -> Unit {
    /**
     * The when covers every PlayerRepeatMode, so a new mode fails to compile here until it is
     * mapped to an integer.
     */
    override fun invoke(repeatMode: WhiteLabelActivity.PlayerRepeatMode) {
        activity.run {
            mediaController?.apply {
                // Player repeat modes: 0 = off, 1 = one, 2 = all
                val mode =
                    when (repeatMode) {
                        WhiteLabelActivity.PlayerRepeatMode.Off -> 0
                        WhiteLabelActivity.PlayerRepeatMode.One -> 1
                        WhiteLabelActivity.PlayerRepeatMode.All -> 2
                    }

                setRepeatMode(mode)
            }
        }
    }
}
