package app.whitelabel

import app.auth.StreamVideoState
import app.auth.VideoStreamUriMapper
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.whitelabel.WhiteLabelActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine that fetches the stream URL of a media item and hands it to [continuation].
 *
 * Params:
 *   activity   – WhiteLabelActivity instance
 *   mediaId    – media id
 *   protocol   – streaming protocol
 *   continuation – continuation to resume with the URL string
 */
class StreamUrlFetchCoroutine(
    private val activity: WhiteLabelActivity,
    private val mediaId: Long,
    private val protocol: StreamingProtocol,
    private val continuation: Continuation<String>
) {
    /**
     * Collects the stream flow until it completes; the URL is delivered through the collector, not
     * returned from here.
     */
    suspend fun fetch() {
        val repository = activity.getDataSource().streamRepository
        repository.streamVideo(mediaId, protocol)
            .collect(VideoStreamUriMapper(StreamUrlCollector(continuation)))
    }

    private class StreamUrlCollector(
        private val continuation: Continuation<String>
    ) : FlowCollector<StreamVideoState> {
        override suspend fun emit(state: StreamVideoState) {
            // States without a response or URL are skipped. Every later state carrying a URL
            // resumes the same continuation again, which a Continuation does not allow.
            state.stream?.url?.let { continuation.resume(it) }
        }
    }
}
