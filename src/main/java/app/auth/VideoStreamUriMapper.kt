/*
 * Adapts a flow of resource states into video UI states by converting each value and forwarding it
 * to another collector.
 */
package app.auth

import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class VideoStreamUriMapper<T>(
    private val upstream: FlowCollector<StreamVideoState>
) : FlowCollector<Resource<T>> {

    override suspend fun emit(value: Resource<T>) {
        upstream.emit(
            when (value) {
                is Resource.Loading -> {
                    // Each emission is a fresh state, so loading clears any earlier stream or
                    // error.
                    StreamVideoState(loading = true)
                }

                is Resource.Success -> {
                    // Success data is read as StreamingURLResponse, whatever T is declared as.
                    StreamVideoState(stream = value.data as StreamingURLResponse)
                }

                is Resource.Error -> {
                    // Error details are dropped; every error becomes the single Idle error.
                    StreamVideoState(error = StreamVideoState.StreamError.Idle)
                }

                else -> StreamVideoState()
            }
        )
    }
}
