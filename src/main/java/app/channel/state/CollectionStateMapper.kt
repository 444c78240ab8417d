/*
 * Wraps a CollectionState collector and turns each Resource it receives into one CollectionState.
 * Error sets the failure, Loading sets the flag, and Success carries the data.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.CollectionDetailDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class CollectionStateMapper<T>(private val upstream: FlowCollector<CollectionState>) : FlowCollector<T> {
    /**
     * Every value must be a Resource or the cast throws, and other subtypes give a default state.
     */
    override suspend fun emit(value: T) {
        upstream.emit(
            when (val resource = value as Resource<*>) {
                is Resource.Error -> CollectionState(error = CollectionState.Failure.Unspecified)
                is Resource.Loading -> CollectionState(loading = true)
                is Resource.Success -> {
                    val collection = resource.data as CollectionDetailDto?
                    CollectionState(collection = collection)
                }
                else -> CollectionState()
            }
        )
    }
}
