package app.player

import android.view.View
import menu.Dismissible

/**
 * Close entry of the YouTube player menu: ends playback and dismisses the menu.
 */
internal class CloseClickListener(
    private val listener: LanlarixYouTubeListener,
    private val menu: Dismissible
) : View.OnClickListener {
    /**
     * Playback is ended before the menu is dismissed, on every click.
     */
    override fun onClick(v: View) {
        listener.onPlaybackEnded()
        menu.dismiss()
    }
}
