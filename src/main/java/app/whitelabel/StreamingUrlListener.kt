package app.whitelabel

import app.auth.StreamAudioState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bridges stream state emissions to a single suspended caller waiting for a URL.
 */
class StreamingUrlListener(private val continuation: Continuation<String>) : FlowCollector<StreamAudioState> {
    /**
     * States without a URL are ignored; a second URL would resume the continuation twice, which
     * throws.
     */
    override suspend fun emit(value: StreamAudioState) {
        // Resumes the waiting caller once a stream URL is available.
        value.stream?.url?.let { continuation.resume(it) }
    }
}
