/*
 * Turns each Resource emitted upstream into a ChannelState and passes it to the wrapped collector,
 * one state per value.
 */
package app.channel.state

import com.lanlarix.localsource.entity.channel.Channel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ChannelStateMapper<T>(private val upstream: FlowCollector<ChannelState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            when (val resource = value as Resource<*>) {
                is Resource.Error -> ChannelState(error = ChannelState.Failure.Unspecified)
                is Resource.Loading -> ChannelState(loading = true)
                is Resource.Success -> {
                    // A Success with null data gives a state equal to the default ChannelState().
                    val channel = resource.data as Channel?
                    ChannelState(channel = channel)
                }
                else -> ChannelState()
            }
        )
    }
}
