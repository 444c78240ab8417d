/*
 * Maps each Resource into a FetchMobileLinksState for the wrapped collector, one state per value.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.MobileLink
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class MobileLinksStateMapper<T>(private val upstream: FlowCollector<FetchMobileLinksState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            when (val resource = value as Resource<*>) {
                is Resource.Error -> FetchMobileLinksState(error = FetchMobileLinksState.Failure.Unspecified)
                is Resource.Loading -> FetchMobileLinksState(loading = true)
                is Resource.Success -> FetchMobileLinksState(mobileLinks = resource.data as List<MobileLink>?)
                else -> FetchMobileLinksState()
            }
        )
    }
}
