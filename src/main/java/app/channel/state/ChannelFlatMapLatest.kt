package app.channel.state

import app.auth.AuthState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.channel.repository.ChannelRepository
import resource.Resource

// Switches the collector over to the channel flow for every new auth state.
class ChannelFlatMapLatest(private val repository: ChannelRepository, private val id: String) {
    /**
     * The auth state value is ignored; each new one restarts collection of the same channel id's
     * flow.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Resource<*>>,
        value: AuthState
    ) = collector.emitAll(repository.channelFlow(id))
}
