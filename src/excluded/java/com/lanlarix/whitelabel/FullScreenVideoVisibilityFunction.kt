package com.lanlarix.whitelabel

import android.content.pm.ActivityInfo
import android.os.Build
import j3.n1_2

class FullScreenVideoVisibilityFunction(private val activity: WhiteLabelActivity) : (Boolean) -> Unit {
    override fun invoke(isFullScreen: Boolean) {
        activity.window?.let { window ->
            val decorView = window.decorView
            val windowInsetsControllerCompat: n1_2.e_2
            // From API 30 the controller wraps window.insetsController, and older versions fall
            // back to the decor view and window.
            if (Build.VERSION.SDK_INT >= 30) {
                val controllerImpl = n1_2.d_2(window.insetsController)
                windowInsetsControllerCompat = controllerImpl
                controllerImpl.b = window
            } else {
                windowInsetsControllerCompat = n1_2.c_2(decorView, window)
            }
            if (isFullScreen) {
                // Fullscreen lets the sensor choose the orientation, and leaving fullscreen does
                // not reset it.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                // 7: status, navigation and caption bars
                windowInsetsControllerCompat.a(7)
                windowInsetsControllerCompat.f()
            } else {
                windowInsetsControllerCompat.g(7)
            }
            // This state is updated only when the activity has a window.
            activity.fullscreenState.value = isFullScreen
        }
    }
}
