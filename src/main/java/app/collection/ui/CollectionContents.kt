/*
 * Shows a collection header followed by a paged list of content rows, then at most one status item
 * at the end for loading or for a failed load. Each loaded row is clickable: it first passes on
 * the set of items gathered so far, then the clicked item. A row is drawn with ContentDetail when
 * the collection is flagged as news, and with ContentRow otherwise.
 */
package app.collection.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.ContentDto
import components.ErrorMessage
import components.ErrorMessageSecondary
import app.channel.state.CollectionState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showCollectionContents(
    modifier: Modifier = Modifier.padding(8.dp),
    collection: State<CollectionState?>,
    contents: LazyPagingItems<ContentDto>,
    onItemClick: (ContentDto) -> Unit,
    updateContentsSet: (Set<ContentDto>) -> Unit,
    onRouteToContents: (String, Long, Long?) -> Unit,
) {
    // Not wrapped in remember, so a new empty set is made each time this function recomposes; it
    // only fills as row lambdas run, so it holds just the items whose rows were composed since
    // then.
    val contentsSet: MutableSet<ContentDto> = mutableSetOf()

    LazyColumn(
        modifier = Modifier.padding(bottom = 100.dp),
        contentPadding = PaddingValues(start = 4.dp, end = 4.dp, top = 32.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is always the first list entry, so paged item k sits at list position k + 1.
        item {
            with(app.collection.ui.CollectionItemContent(collection)) { invoke() }
        }
        // Reading contents[index] lets Paging know which position is being shown so it can load
        // more; a null result is a placeholder whose row is skipped.
        items(contents.itemCount) { index -> val content = contents[index]
            if (content != null) {
                contentsSet.add(content)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The set is handed over before onItemClick, so whatever onItemClick
                            // triggers can already see it.
                            updateContentsSet(contentsSet)
                            onItemClick(content)
                        }
                        .padding(8.dp)
                        .animateItem()
                ) {
                    // When the collection state or its collection is null, the row stays empty but
                    // is still clickable.
                    val collectionDetail = collection.value?.collection
                    if (collectionDetail != null) {
                        // A null isNews counts as false, so that collection is drawn with
                        // ContentRow.
                        if (collectionDetail.isNews == true) {
                            app.collection.ui.ContentDetail(content)
                        } else {
                            ContentRow(content, collection.value?.collection?.id, index, onRouteToContents)
                        }
                    }
                }
            }
        }
        // Loading and error states of the paged list
        if (contents.loadState.refresh is LoadState.Loading) {
            // This is an else-if chain, so a running refresh hides an append spinner and any error
            // item.
            item { CircularProgressIndicator() }
        } else if (contents.loadState.append is LoadState.Loading) {
            item { CircularProgressIndicator() }
        } else if (contents.loadState.refresh is LoadState.Error && contents.itemCount == 0) {
            // Only when a refresh failed and no items exist does the error fill the whole
            // viewport.
            val error = contents.loadState.refresh as LoadState.Error
            item {
                // localizedMessage is nullable on Throwable, so an error with no message shows
                // its string form here.
                ErrorMessage(error.error.localizedMessage ?: error.error.toString(), Modifier.fillParentMaxSize()) { contents.retry() }
            }
        } else if (contents.loadState.refresh is LoadState.Error) {
            // A refresh failed, but earlier items are still listed, so the smaller message is
            // used.
            val error = contents.loadState.refresh as LoadState.Error
            item {
                ErrorMessageSecondary(error.error.localizedMessage ?: error.error.toString(), Modifier.fillParentMaxSize()) { contents.retry() }
            }
        } else if (contents.loadState.append is LoadState.Error) {
            // A failed page load at the end of the list shows a compact message, and retry asks
            // Paging to load again.
            val error = contents.loadState.append as LoadState.Error
            item {
                ErrorMessageSecondary(error.error.localizedMessage ?: error.error.toString()) { contents.retry() }
            }
        }
    }
}
