/*
 * Builds a lazy-list item lambda that reads collectionState each time it runs, showing the wide
 * detail body, or nothing while the state or collection is null.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.channel.state.CollectionState

internal fun collectionDetailItem(collectionState: State<CollectionState?>): @Composable LazyItemScope.() -> Unit =
    {
        collectionState.value?.collection?.let {
            CollectionDetailBody(collection = it, square = false)
        }
    }
