/*
 * Click listener that passes the route button given at construction to the callback, not the
 * clicked view.
 */
package app.player.ui

import android.view.View
import androidx.mediarouter.app.MediaRouteButton

internal class MediaRouteClickListener(
    private val button: MediaRouteButton,
    private val onClickAction: (MediaRouteButton) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClickAction(button)
    }
}
