/*
 * Navigates to a chosen video item's contents, reading the type and collection from State holders
 * at click time.
 */
package routes

import androidx.compose.runtime.State
import com.lanlarix.channel.data.dto.ContentDto
import app.channel.state.CollectionState as CollectionDetailState
import app.nav.NavActions

class VideoSelectLambda(
    private val contentState: State<String?>,
    private val collectionState: State<CollectionDetailState?>,
    private val hostCallbacks: NavActions
) : Function1<ContentDto, Unit> {
    override fun invoke(content: ContentDto) {
        // A null type becomes the string "null" through toString, not a null argument.
        val contentType = contentState.value.toString()
        val contentId = content.id
        // Null when there is no collection state or it holds no collection.
        val collectionId = collectionState.value?.collection?.id
        NavActions.NavActionDefaults.navigateToContentsDefault(hostCallbacks, contentId, contentType, collectionId)
    }
}
