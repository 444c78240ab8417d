/*
 * Click listener that runs the given action, whichever view was clicked.
 */
package app.player.ui

import android.view.View

internal class InvokeOnClickListener(
    private val action: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
