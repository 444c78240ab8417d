/*
 * Holds one snapshot of a collection detail view: the collection, a loading flag, or an error.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.CollectionDetailDto

data class CollectionState(
    val collection: CollectionDetailDto? = null,
    val loading: Boolean = false,
    val error: Failure? = null
) {
    sealed class Failure {
        object Unspecified : Failure()
    }
}
