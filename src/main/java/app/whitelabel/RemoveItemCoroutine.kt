package app.whitelabel

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import app.playlist.PlaylistBuilder
import com.lanlarix.whitelabel.WhiteLabelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Coroutine that removes a MediaItem from the playlist and updates UI.
 */
class RemoveItemCoroutine(
    private val scope: CoroutineScope,
    private val mediaItem: MediaItem,
    private val controller: MediaController,
    private val activity: WhiteLabelActivity
) {
    fun run() {
        val mediaId = mediaItem.mediaId
        val item = PlaylistBuilder.findMediaItem(mediaId)
        // A missing id gives -1, which goes to the controller as the index.
        val index = item?.let { PlaylistBuilder.mediaItems.indexOf(it) } ?: run {
            Log.e("TESTING", "COULD NOT FIND MEDIA ITEM IN TREE")
            -1
        }
        try {
            // The controller removes first; if that throws, the tree keeps the item and the scope
            // is cancelled.
            controller.removeMediaItem(index)
            // Removed at the same index: the given item is the controller's copy, which need not
            // equal the tree's own.
            PlaylistBuilder.mediaItems.removeAt(index)
        } catch(e: Exception) {
            scope.cancel()
        }
        // Runs even after a failure, so the UI shows whichever list is left.
        activity.updatePlayListInfo()
    }
}
