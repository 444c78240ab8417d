/*
 * Starts playback of this screen's content when the idle player holds some other media item, and
 * records in launched whether it did so; the screen reads that flag to keep an artwork tap from
 * starting playback a second time.
 */
package app.content.reader

import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow
import app.player.PlayerState
import app.player.LanlarixPlaybackState

class PlaybackStateSync(
    private val playerState: PlayerState,
    private val playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    private val content: ContentDto,
    private val onClickToPlay: (content: ContentDto, collection: CollectionDetailDto?) -> Unit,
    private val collectionDetail: CollectionDetailDto?,
    private val launched: MutableState<Boolean>
) {
    fun run() {
        val playbackState: LanlarixPlaybackState = playbackStateFlow.value
        val shouldLaunch = if (playerState == PlayerState.STATE_IDLE) {
            val mediaId = playbackState.currentMediaItem?.mediaId
            // The content id follows the "[content]" marker in the media id
            if (mediaId?.substringAfter("[content]", mediaId)?.toLong() != content.id) {
                onClickToPlay(content, collectionDetail)
                true
            } else {
                false
            }
        } else {
            false
        }
        launched.value = shouldLaunch
    }
}
