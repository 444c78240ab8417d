/*
 * Moves an item among those after the current one, in both PlaylistBuilder's list and the
 * controller's queue, then refreshes the playlist UI.
 */
package app.whitelabel

import androidx.media3.session.MediaController
import app.playlist.PlaylistBuilder
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that moves a playlist item relative to the current item and refreshes UI.
 */
class ReorderMediaItemsCoroutine(
    private val controller: MediaController,
    private val fromIndex: Int,
    private val toIndex: Int,
    private val activity: WhiteLabelActivity
) {
    fun run() {
        // For example, current index 2 with fromIndex 0 and toIndex 3 moves item 3 to 6.
        val offset = controller.currentMediaItemIndex + 1
        val from = fromIndex + offset
        val to = offset + toIndex
        val list = ArrayList(PlaylistBuilder.mediaItems)
        list.add(to, list.removeAt(from))
        PlaylistBuilder.mediaItems = list
        controller.moveMediaItem(from, to)
        activity.updatePlayListInfo()
    }
}
