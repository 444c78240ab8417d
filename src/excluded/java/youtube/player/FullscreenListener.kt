package youtube.player

import android.view.View
import app.youtube.web.WebPlayer

/**
 * Listener called when the fullscreen playback is entered or exited
 */
interface FullscreenListener {

    /**
     * Called when the YouTube Player enters fullscreen.
     */
    fun onFullscreenEnter(view: View, control: WebPlayer.FullscreenControl)

    /**
     * Called when the YouTube Player exits fullscreen.
     */
    fun onFullscreenExit()
}
