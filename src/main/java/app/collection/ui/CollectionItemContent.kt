/*
 * Renders the collection held in an observed state as a square CollectionDetailBody inside a lazy
 * list item, and renders nothing while the state or its collection is null.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.channel.state.CollectionState

class CollectionItemContent(
  private val collectionState: State<CollectionState?>
) {

  @Composable
  operator fun LazyItemScope.invoke() {
    collectionState.value?.collection?.let {
      CollectionDetailBody(
        collection = it,
        square = true
      )
    }
  }
}
