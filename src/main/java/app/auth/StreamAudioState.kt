/*
 * UI state for an audio stream: the resolved URL, a loading flag, or an error.
 */
package app.auth

import com.lanlarix.auth.dto.streaming.StreamingURLResponse

data class StreamAudioState(
    val stream: StreamingURLResponse? = null,
    val loading: Boolean = false,
    val error: StreamError? = null
) {
    sealed class StreamError {
        object Idle : StreamError()
    }
}
