/*
 * Turns each Resource from upstream into a ContentState and forwards it to the wrapped collector.
 * Each emitted state sets at most one of content, loading or error.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ContentStateMapper<T>(private val upstream: FlowCollector<ContentState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            when (val resource = value as Resource<*>) {
                is Resource.Error -> ContentState(error = ContentState.Failure.Unspecified)
                is Resource.Loading -> ContentState(loading = true)
                is Resource.Success -> {
                    // Null data on Success gives null content with loading false.
                    val content = resource.data as ContentDto?
                    ContentState(content = content)
                }
                else -> ContentState()
            }
        )
    }
}
