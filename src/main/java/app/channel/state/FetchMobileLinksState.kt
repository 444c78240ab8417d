/*
 * Holds one snapshot of the mobile links fetch, and the links default to an empty list, not null.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.MobileLink

data class FetchMobileLinksState(
    val mobileLinks: List<MobileLink>? = emptyList(),
    val loading: Boolean = false,
    val error: Failure? = null
) {
    sealed class Failure {
        object Unspecified : Failure()
    }
}
