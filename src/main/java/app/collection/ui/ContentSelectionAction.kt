/*
 * A click handler object: when run, it first reports the video set if the current collection holds
 * videos, then always passes the clicked content on.
 */
package app.collection.ui

import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.channel.ContentType
import androidx.compose.runtime.State
import app.channel.state.CollectionState

class ContentSelectionAction(
    private val collectionState: State<CollectionState?>,
    private val onVideosSelected: (Set<ContentDto>) -> Unit,
    private val videos: Set<ContentDto>,
    private val onContentClick: (ContentDto) -> Unit,
    private val content: ContentDto
) : () -> Unit {
    override fun invoke() {
        val collection = collectionState.value?.collection
        // A null state, a null collection or any other content type skips onVideosSelected, and
        // when it does run, listeners receive the set before the click.
        if (collection?.contentType?.contentType == ContentType.VIDEO) {
            onVideosSelected(videos)
        }
        onContentClick(content)
    }
}
