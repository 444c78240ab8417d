/*
 * Moves a playlist item from one index to another through a coroutine, and refuses with a toast
 * while shuffle is on.
 */
package com.lanlarix.whitelabel

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.whitelabel.ReorderMediaItemsCoroutine
import kotlinx.coroutines.launch

class ReorderMediaItemsFunction(private val activity: WhiteLabelActivity) : (Int, Int) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        // Without a browser nothing happens.
        activity.getBrowser()?.let { player ->
            if (player.shuffleModeEnabled) {
                // Shows the same message as item removal, and nothing is reordered.
                Toast.makeText(activity, R.string.player_reorder_shuffled_playlist, Toast.LENGTH_SHORT).show()
            } else {
                activity.lifecycleScope.launch { ReorderMediaItemsCoroutine(player, fromIndex, toIndex, activity).run() }
            }
        }
    }
}
