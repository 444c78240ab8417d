/*
 * Wraps an upstream Resource flow as a Flow of RecentlyPlayedState. Collecting it collects
 * upstream through a new collector that maps each emission to one state and forwards it in order.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.RecentlyPlayedItemDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/** Flow that maps upstream resource emissions to [RecentlyPlayedState] values. */
class RecentlyPlayedSectionsFlow(
    private val upstream: Flow<Resource<*>>
) : Flow<RecentlyPlayedState> {
    override suspend fun collect(collector: FlowCollector<RecentlyPlayedState>) {
        // Nothing runs until collection, and each collect calls upstream.collect again with its
        // own mapper.
        upstream.collect(RecentlyPlayedSectionsCollector(collector))
    }

    class RecentlyPlayedSectionsCollector(
        private val downstream: FlowCollector<RecentlyPlayedState>
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // There is no else branch, and this when must be exhaustive, so Resource has only
            // these three kinds.
            val state = when (value) {
                is Resource.Error -> RecentlyPlayedState(error = RecentlyPlayedState.RecentlyPlayedError.RecentlyPlayedNoError)
                is Resource.Loading -> RecentlyPlayedState(loading = true)
                is Resource.Success -> RecentlyPlayedState(items = value.data as List<RecentlyPlayedItemDto>)
            }
            downstream.emit(state)
        }
    }
}
