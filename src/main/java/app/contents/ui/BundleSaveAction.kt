/*
 * Navigates to the content product list for the chosen bundle IDs, using content, collection and
 * comment held in Compose State.
 */
package app.contents.ui

import androidx.compose.runtime.State
import app.channel.state.CollectionState
import app.channel.state.ContentState
import app.nav.NavActions

class BundleSaveAction(
  private val content: State<ContentState?>,
  private val collection: State<CollectionState?>,
  private val comment: State<String?>,
  private val repository: NavActions,
) : (List<Long>) -> Unit {
  override fun invoke(bundleIDs: List<Long>) {
    // Each State is read only when invoked, so the latest values are used. A null content or
    // collection sends ID 0, and a null comment sends an empty string.
    NavActions.NavActionDefaults.navigateToContentProductListDefault(repository,
      contentId = content.value?.content?.id ?: 0L,
      contentType = comment.value ?: "",
      collectionId = collection.value?.collection?.id ?: 0L,
      productIDs = bundleIDs,
    )
  }
}
