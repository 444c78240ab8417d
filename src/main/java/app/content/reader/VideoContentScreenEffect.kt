/*
 * Wraps PlaybackStateSync so that its check runs in a coroutine on a caller-supplied scope; each
 * run() call builds a fresh sync object from the constructor arguments and returns without waiting
 * for the check.
 */
package app.content.reader

import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import app.player.PlayerState
import app.player.LanlarixPlaybackState

class VideoContentScreenEffect(
    private val scope: CoroutineScope,
    private val playerState: PlayerState,
    private val playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    private val content: ContentDto,
    private val onClickToPlay: (content: ContentDto, collection: CollectionDetailDto?) -> Unit,
    private val collectionDetail: CollectionDetailDto?,
    private val launched: MutableState<Boolean>
) {

    fun run() {
        // The job belongs to the given scope, not the caller's, so cancelling the caller does not
        // cancel the check.
        scope.launch {
            PlaybackStateSync(
                playerState = playerState,
                playbackStateFlow = playbackStateFlow,
                content = content,
                onClickToPlay = onClickToPlay,
                collectionDetail = collectionDetail,
                launched = launched
            ).run()
        }
    }
}
