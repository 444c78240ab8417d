package app.auth

import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/**
 * Flow collector that maps each Resource<StreamingURLResponse> to a StreamAudioState
 * and emits it to the wrapped collector.
 */
class StreamUriMapper(
    private val upstream: FlowCollector<StreamAudioState>
) : FlowCollector<Resource<StreamingURLResponse>> {
    override suspend fun emit(value: Resource<StreamingURLResponse>) {
        // Every Resource maps to a fresh state, so fields from an earlier emission never carry
        // over; an error drops any prior response.
        val newState = when (value) {
            is Resource.Loading -> StreamAudioState(loading = true)
            is Resource.Success -> StreamAudioState(stream = value.data)
            is Resource.Error -> StreamAudioState(error = StreamAudioState.StreamError.Idle)
            else -> StreamAudioState()
        }

        // Emits exactly one state per incoming value, in arrival order.
        upstream.emit(newState)
    }

}
