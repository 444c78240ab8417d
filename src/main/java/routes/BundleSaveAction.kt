/*
 * Turns a list of selected bundle IDs into navigation to the content product list. The current
 * content ID, collection ID and page title are read from three Compose states at the moment of the
 * call, not when the action is built.
 */
package routes

import androidx.compose.runtime.State
import app.nav.NavActions
import app.channel.state.CollectionState
import app.channel.state.ContentState

class BundleSaveAction(
    private val collectionState: State<ContentState?>,
    private val detailState: State<CollectionState?>,
    private val queryState: State<String?>,
    private val repository: NavActions,
) : (List<Long>) -> Unit {
    override operator fun invoke(bundleIDs: List<Long>) {
        // A missing state or content falls back to 0L and a null title to empty text. For example,
        // with nothing loaded and bundles [3, 7], the list opens with content ID 0, collection ID
        // 0 and an empty title.
        val currentId = collectionState.value?.content?.id ?: 0L
        val collectionId = detailState.value?.collection?.id ?: 0L
        val pageTitle = queryState.value.orEmpty()

        NavActions.NavActionDefaults.navigateToContentProductListDefault(
            repository,
            currentId,
            pageTitle,
            collectionId,
            bundleIDs,
        )
    }
}
