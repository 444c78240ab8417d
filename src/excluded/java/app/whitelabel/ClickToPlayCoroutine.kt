package app.whitelabel

import android.util.Log
import androidx.media3.common.MediaItem
import app.media.MediaItemTree
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that refreshes the media URLs, hands the playlist to the player and starts playback at the tapped MediaItem.
 *
 * @param mediaItem the MediaItem to start playing (may be null)
 */
class ClickToPlayCoroutine(private val activity: WhiteLabelActivity, private val mediaItem: MediaItem?) {
    suspend fun run() {
        try {
            activity.updateMediaUrlsOfMediaItemsAboutToBePlayed()
            // The whole tree list is handed to the controller before the start index is worked
            // out.
            activity.getMediaController()?.setMediaItems(MediaItemTree.items)
            val mediaId = mediaItem?.mediaId
            var index : Int? = null
            // With a null mediaItem, index stays null and nothing is seeked or played.
            if (mediaItem != null && mediaId != null) {
                val item = MediaItemTree.find(mediaId)
                // An id missing from the tree gives -1, which is still passed to seekTo below.
                val idx = item?.let { MediaItemTree.items.indexOf(it) } ?: run {
                    Log.e("TESTING", "COULD NOT FIND MEDIA ITEM IN TREE")
                    -1
                }
                index = idx
            }
            index?.let {
                activity.getMediaController()?.seekTo(it, 0L)
                activity.playMediaItem(mediaItem, true)
                activity.updatePlaylistUi()
            }

        } catch (e: Exception) {
            Log.e("WhiteLabelViewModel", "Error setting mediaItems in onClickToPLay() as: ${e.message}")
        }
    }
}
