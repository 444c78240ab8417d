package app.whitelabel

import android.util.Log
import androidx.media3.common.MediaItem
import app.playlist.PlaylistBuilder
import com.lanlarix.whitelabel.WhiteLabelActivity

/**
 * Coroutine that refreshes the media URLs, hands the playlist to the player and starts playback at the tapped MediaItem.
 *
 * @param mediaItem the MediaItem to start playing (may be null)
 */
class ClickToPlayCoroutine(private val activity: WhiteLabelActivity, private val mediaItem: MediaItem?) {
    suspend fun run() {
        try {
            activity.resolveStreamUris()
            // The whole tree list is handed to the controller before the start index is worked
            // out.
            activity.getBrowser()?.setMediaItems(PlaylistBuilder.mediaItems)
            val mediaId = mediaItem?.mediaId
            var index : Int? = null
            // With a null mediaItem, index stays null and nothing is seeked or played.
            if (mediaItem != null && mediaId != null) {
                val item = PlaylistBuilder.findMediaItem(mediaId)
                // An id missing from the tree gives -1, which is still passed to seekTo below.
                val idx = item?.let { PlaylistBuilder.mediaItems.indexOf(it) } ?: run {
                    Log.e("TESTING", "COULD NOT FIND MEDIA ITEM IN TREE")
                    -1
                }
                index = idx
            }
            // index is only set when mediaItem is not null.
            index?.let {
                activity.getBrowser()?.seekTo(it, 0L)
                activity.playMediaItem(mediaItem!!, true)
                activity.updatePlayListInfo()
            }

        } catch (e: Exception) {
            Log.e("WhiteLabelViewModel", "Error setting mediaItems in onClickToPLay() as: ${e.message}")
        }
    }
}
