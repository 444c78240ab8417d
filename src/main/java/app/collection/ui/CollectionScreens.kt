package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.channel.state.CollectionState
import com.lanlarix.channel.data.dto.ContentDto

/**
 * An audio collection: its header and numbered content rows; a row's more button opens the
 * content page through onRouteToContents.
 */
@Composable
fun AudioCollection(
    modifier: Modifier,
    collection: State<CollectionState?>,
    contents: LazyPagingItems<ContentDto>,
    onItemClick: (ContentDto) -> Unit,
    updateContentsSet: (Set<ContentDto>) -> Unit,
    onRouteToContents: (String, Long, Long?) -> Unit,
) = showCollectionContents(modifier, collection, contents, onItemClick, updateContentsSet, onRouteToContents)

/**
 * A video collection: its header and content rows; a row opens the video through onItemClick.
 */
@Composable
fun VideoCollection(
    modifier: Modifier,
    collection: State<CollectionState?>,
    contents: LazyPagingItems<ContentDto>,
    updateContentsSet: (Set<ContentDto>) -> Unit,
    onItemClick: (ContentDto) -> Unit,
) = showCollectionContents(modifier, collection, contents, onItemClick, updateContentsSet) { _, _, _ -> }
