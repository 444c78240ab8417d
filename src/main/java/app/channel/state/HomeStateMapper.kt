/*
 * Maps each Resource into a HomeState for the wrapped collector, one state per value. Success
 * passes its data through as the section list, so null data gives null sections.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.HomeSectionDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class HomeStateMapper<T>(private val upstream: FlowCollector<HomeState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            when (val resource = value as Resource<*>) {
                is Resource.Error -> HomeState(error = HomeState.Failure.Unspecified)
                is Resource.Loading -> HomeState(loading = true)
                is Resource.Success -> HomeState(sections = resource.data as List<HomeSectionDto>?)
                else -> HomeState()
            }
        )
    }
}
