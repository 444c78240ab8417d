package com.lanlarix.whitelabel

/**
 * Applies the chosen repeat mode to the activity's media controller.
 */
class RepeatModeChangedAction(private val activity: WhiteLabelActivity) : (WhiteLabelActivity.RepeatMode) -> Unit {
    /**
     * The when covers every RepeatMode, so a new mode fails to compile here until it is
     * mapped to an integer.
     */
    override fun invoke(repeatMode: WhiteLabelActivity.RepeatMode) {
        activity.run {
            getBrowser()?.apply {
                // Player repeat modes: 0 = off, 1 = one, 2 = all
                val mode =
                    when (repeatMode) {
                        WhiteLabelActivity.RepeatMode.OFF -> 0
                        WhiteLabelActivity.RepeatMode.ONE -> 1
                        WhiteLabelActivity.RepeatMode.ALL -> 2
                    }

                setRepeatMode(mode)
            }
        }
    }
}
