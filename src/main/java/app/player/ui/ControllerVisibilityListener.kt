/*
 * Mirrors the player controller's visibility onto three extra buttons, so they show and hide
 * together with the playback controls.
 */
package app.player.ui

import android.view.View
import android.widget.ImageButton
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton

internal class ControllerVisibilityListener(
    private val primaryButton: ImageButton,
    private val routeButton: MediaRouteButton,
    private val secondaryButton: ImageButton,
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        // Any state other than VISIBLE, including INVISIBLE, maps to GONE, so the hidden buttons
        // also give up their layout space.
        val buttonVisibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
        primaryButton.visibility = buttonVisibility
        routeButton.visibility = buttonVisibility
        secondaryButton.visibility = buttonVisibility
    }
}
