/*
 * Draws the collections destination: reads one view model's type, contents, auth and paged flows,
 * then picks the audio or video collection layout and hands it click handlers built from those
 * states. The handlers get the State holders themselves, so they read the value current at click
 * time rather than at composition.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.whitelabel.ui.content.collections.CollectionsViewModel
import app.nav.NavActions
import app.collection.ui.AudioCollection
import app.collection.ui.VideoCollection

class CollectionsScreenContent(
    private val modifier: Modifier,
    private val onContentSelected: (Set<ContentDto>) -> Unit,
    private val onVideoSelected: (ContentDto, CollectionDetailDto?) -> Unit,
    private val hostCallbacks: NavActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel: CollectionsViewModel = hiltViewModel()
        val contentTypeState = viewModel.contentType.collectAsState()
        val collectionState = viewModel.contents.collectAsState()
        val authState = viewModel.authState.collectAsState()
        val pagedItems = viewModel.state.collectAsLazyPagingItems()
        // Only an exact match with the AUDIO name picks the audio layout; null, VIDEO or any other
        // string falls to the video branch.
        if (contentTypeState.value == ContentType.AUDIO.name) {
            AudioCollection(
                modifier,
                collectionState,
                pagedItems,
                AudioCollectionSelectLambda(onVideoSelected, collectionState, contentTypeState, hostCallbacks, authState),
                onContentSelected,
                AudioSelectLambda(hostCallbacks)
            )
        } else {
            // The video branch gets neither onVideoSelected nor the auth state; its item clicks go
            // through VideoSelectLambda.
            VideoCollection(
                modifier,
                collectionState,
                pagedItems,
                onContentSelected,
                VideoSelectLambda(contentTypeState, collectionState, hostCallbacks)
            )
        }
    }
}
