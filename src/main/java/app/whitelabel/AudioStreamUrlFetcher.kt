/*
 * Collects the media's audio stream states from the activity's stream repository, then hands the
 * resulting URL back through a continuation. fetch suspends while the flow is collected, and the
 * caller's continuation is resumed by StreamingUrlListener, not by fetch returning.
 */
package app.whitelabel

import app.auth.StreamUriMapper
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.whitelabel.WhiteLabelActivity
import kotlin.coroutines.Continuation

class AudioStreamUrlFetcher(
    private val activity: WhiteLabelActivity,
    private val mediaId: Long,
    private val protocol: StreamingProtocol,
    private val continuation: Continuation<String>
) {
    suspend fun fetch() {
        activity.getMediaConfig().streamRepository
            .streamAudio(mediaId, protocol)
            .collect(
                StreamUriMapper(StreamingUrlListener(continuation))
            )
    }
}
