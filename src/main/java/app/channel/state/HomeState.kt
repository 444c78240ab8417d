/*
 * Holds one snapshot of the home screen: its sections, a loading flag, or an error.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.HomeSectionDto

data class HomeState(
    val sections: List<HomeSectionDto>? = null,
    val loading: Boolean = false,
    val error: Failure? = null
) {
    sealed class Failure {
        object Unspecified : Failure()
    }
}
