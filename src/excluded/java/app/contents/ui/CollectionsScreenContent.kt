/*
 * Builds the composable body for a navigation destination that lists collection contents. Each
 * time it runs, it gets a CollectionsViewModel through Hilt, wraps the view model's content type,
 * contents and auth state in ObservableState, and collects its paging flow as lazy items. The
 * content type string then chooses between an audio layout and a general layout. Both layouts
 * share the item states, paging items and selection callback, but each gets its own click handler.
 */
package app.contents.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import app.collection.ui.AudioCollectionContents
import app.collection.ui.CollectionContents
import app.nav.NavActions
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.whitelabel.ui.content.collections.CollectionsViewModel

internal fun CollectionsScreenContent(
    onSelectionChanged: (Set<ContentDto>) -> Unit,
    onItemClick: (ContentDto, CollectionDetailDto) -> Unit,
    navigator: NavActions
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {
    return {
        val viewModel: CollectionsViewModel = hiltViewModel()
        val titleState = ObservableState(viewModel.contentType)
        val itemsState = ObservableState(viewModel.contents)
        val accessState = ObservableState(viewModel.authState)
        val collectionState = viewModel.state.collectAsLazyPagingItems()

        // Only the exact name AUDIO selects the audio layout, and a null or any other type falls
        // through to CollectionContents.
        if (titleState.value == ContentType.AUDIO.name) {
            // The audio handler receives the caller's onItemClick along with all three states, and
            // video playback gets its own handler built from the navigator.
            AudioCollectionContents(
                modifier = Modifier,
                itemStates = itemsState,
                viewState = collectionState,
                onItemClick = ContentClickHandlerAudio(
                    onItemClick = onItemClick,
                    itemsState = itemsState,
                    titleState = titleState,
                    navigator = navigator,
                    accessState = accessState
                ),
                onSelectionChanged = onSelectionChanged,
                onVideoPlayClick = VideoPlayClickHandler(navigator)
            )
        } else {
            // itemsState is passed in as collectionState, so the collection id used when
            // navigating comes from the view model's contents state.
            CollectionContents(
                modifier = Modifier,
                itemStates = itemsState,
                viewState = collectionState,
                onSelectionChanged = onSelectionChanged,
                onItemClick = ContentClickHandler2(
                    accessState = accessState,
                    titleState = titleState,
                    collectionState = itemsState,
                    navigator = navigator
                )
            )
        }
    }
}
