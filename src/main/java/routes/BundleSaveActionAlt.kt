/*
 * Turns a list of selected bundle IDs into navigation to the content product list. The content ID,
 * collection ID and page title are read from Compose states each time the action is invoked.
 */
package routes

import androidx.compose.runtime.State
import app.nav.NavActions
import app.channel.state.CollectionState
import app.channel.state.ContentState

class BundleSaveActionAlt(
    private val collectionState: State<ContentState?>,
    private val detailState: State<CollectionState?>,
    private val queryState: State<String?>,
    private val repository: NavActions,
) : (List<Long>) -> Unit {
    override operator fun invoke(bundleIDs: List<Long>) {
        // A missing state falls back to 0L and a null query to empty text. For example, if only
        // the collection is known and the bundles are [5], the content ID sent is 0 while the
        // collection ID is real.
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
