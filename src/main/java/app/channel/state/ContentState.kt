/*
 * Holds one snapshot of a content item: the content, a loading flag, or an error.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ContentDto

data class ContentState(
    val content: ContentDto? = null,
    val loading: Boolean = false,
    val error: Failure? = null
) {
    sealed class Failure {
        object Unspecified : Failure()
    }
}
