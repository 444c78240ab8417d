/*
 * Applies a chosen playback speed to the activity's browser, if one exists.
 */
package com.lanlarix.whitelabel

class PlaybackSpeedChangedFunction(private val activity: WhiteLabelActivity): (Float) -> Unit {
    override fun invoke(speed: Float) {
        activity.getBrowser()?.setPlaybackSpeed(speed)
    }
}
