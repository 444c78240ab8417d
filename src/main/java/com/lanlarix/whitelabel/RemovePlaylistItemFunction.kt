/*
 * Removes a media item from the playlist through a coroutine, but only when a browser exists and
 * shuffle is off.
 */
package com.lanlarix.whitelabel

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import app.whitelabel.RemoveItemCoroutine
import kotlinx.coroutines.launch

class RemovePlaylistItemFunction(private val activity: WhiteLabelActivity): (MediaItem) -> Unit {
    override fun invoke(mediaItem: MediaItem) {
        // Without a browser the call does nothing.
        activity.getBrowser()?.let { player ->
            if (player.shuffleModeEnabled) {
                // Removing items from shuffled playlists isn't allowed
                Toast.makeText(activity, R.string.player_reorder_shuffled_playlist, Toast.LENGTH_SHORT).show()
            } else {
                // Inside launch, this is the coroutine's own scope, and it is passed along with
                // the player and the activity.
                activity.lifecycleScope.launch { RemoveItemCoroutine(this, mediaItem, player, activity).run() }
            }
        }
    }
}
