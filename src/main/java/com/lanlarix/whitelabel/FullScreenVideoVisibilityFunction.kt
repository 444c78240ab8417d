/*
 * Switches the activity's window in or out of full screen and records the choice in its fullscreen
 * state.
 */
package com.lanlarix.whitelabel

import android.content.pm.ActivityInfo
import androidx.core.view.WindowInsetsControllerCompat

class FullScreenVideoVisibilityFunction(private val activity: WhiteLabelActivity) : (Boolean) -> Unit {
    override fun invoke(isFullScreen: Boolean) {
        // With no window nothing changes, not even the fullscreen state.
        activity.window?.let { window ->
            val decorView = window.decorView
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, decorView)
            if (isFullScreen) {
                // Only entering full screen changes orientation, letting the sensor choose it.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                // 7: status, navigation and caption bars
                windowInsetsControllerCompat.hide(7)
                // A swipe can bring the hidden bars back for a short time.
                windowInsetsControllerCompat.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                windowInsetsControllerCompat.show(7)
            }
            activity.fullscreenState.value = isFullScreen
        }
    }
}
