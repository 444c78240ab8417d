/*
 * Builds the contents destination in stages: a one-time load effect is handed the login and user
 * holders, and until login is known only a loading view shows. Once it is known, the view model's
 * flows are collected, a second one-time effect starts, and the content type string picks the
 * article, audio or video layout. Each layout gets the shared sheet state, UI state holder and
 * NavActions plus handler objects wrapping the view model, so their clicks and comment posts go
 * back to it.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.material.ModalBottomSheetState as ContentSheetState
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import app.ui.compose.LoadingScreen
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import app.nav.NavActions
import app.player.PlayerState as CommerceListGroup
import app.player.LanlarixPlaybackState as ProductDto
import app.ui.main.CommentAction as ContentUiState
import app.content.reader.ContentDetails as ArticleContent
import app.content.reader.ContentDetail as AudioContent
import app.content.reader.ParentCommentFlow
import app.content.reader.VideoContentScreen as VideoContent

/**
 * Content screen: shows the article, audio or video layout for the selected content.
 * Registered inside the NavGraph builder for [NavRoute.ContentsRoute].
 */
class ContentScreenContent(
    private val navState: ContentSheetState,
    private val stateHolder: MutableState<ContentUiState>,
    private val hostCallbacks: NavActions,
    private val pagingFlow: StateFlow<ProductDto>,
    private val feedFlow: StateFlow<CommerceListGroup>,
    private val onVideoSelected: (ContentDto, CollectionDetailDto?) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Obtained through Hilt for this destination; every handler below wraps this same
        // instance.
        val viewModel: ContentsViewModel = hiltViewModel()
        // Null means login status is not yet known; both true and false let the content render.
        val loggedInState = remember { mutableStateOf<Boolean?>(null) }
        val userState = remember { mutableStateOf<User?>(null) }
        // Captured for the download handlers that are built with a Context.
        val context = LocalContext.current
        // The constant key runs this effect once when the destination enters composition, not on
        // each recomposition; the effect receives both holders above.
        LaunchedEffect(true, ContentsLoadEffect(viewModel, loggedInState, userState))
        // The loading view stays until the login state is known, and also covers missing content.
        loggedInState.value?.let {
            // These collections only start after login is known, since they sit inside the let.
            val contentDetailState = viewModel.contentState.collectAsState()
            val contentTypeState = viewModel.contentTypeState.collectAsState()
            val collectionDetailState = viewModel.collectionContents.collectAsState()
            val hasGoogleProductsState = viewModel.hasGoogleProductsState.collectAsState()
            // Remembered so recomposition keeps one flow; building a fresh one each time would
            // hand collectAsLazyPagingItems a new flow to collect.
            val commentsFlow = remember { ParentCommentFlow(viewModel, viewModel.contentSource) }
            val comments = commentsFlow.collectAsLazyPagingItems()
            val commentPostingState = viewModel.commentPostingState.collectAsState()
            // Also keyed on a constant, so it runs once, and only after the login state first
            // becomes non-null.
            LaunchedEffect(true, ContentsStartEffect(viewModel))
            // The type is compared as an enum name string; null or any unlisted name shows the
            // loading view.
            when (contentTypeState.value) {
                // Article and audio layouts get the same comment trio of submit, reply and fetch,
                // but different download, back and save handlers; only the article layout gets
                // RefreshAction.
                ContentType.ARTICLE.name -> contentDetailState.value?.content?.let { content ->
                    ArticleContent(
                        Modifier,
                        content,
                        hasGoogleProductsState.value,
                        userState.value,
                        commentPostingState.value,
                        comments,
                        navState,
                        stateHolder,
                        hostCallbacks,
                        AttachmentDownloadAction(viewModel, context),
                        AttachmentDownloadActionAlt(viewModel),
                        BackNavigationAction(hostCallbacks),
                        RefreshAction(hostCallbacks),
                        BundleSaveAction(contentDetailState, collectionDetailState, contentTypeState, hostCallbacks),
                        CommentSubmitLambda(viewModel),
                        CommentReplyLambda(viewModel),
                        CommentsFetchLambda(viewModel)
                    )
                }
                // Argument order differs from the article branch: the collection comes third, user
                // precedes hasGoogleProductsState, and onVideoSelected is passed here.
                ContentType.AUDIO.name -> contentDetailState.value?.content?.let { content ->
                    AudioContent(
                        Modifier,
                        content,
                        collectionDetailState.value?.collection,
                        userState.value,
                        hasGoogleProductsState.value,
                        commentPostingState.value,
                        comments,
                        navState,
                        stateHolder,
                        hostCallbacks,
                        AttachmentDownloadActionWithContext(viewModel, context),
                        AttachmentDownloadActionThird(viewModel),
                        onVideoSelected,
                        BackNavigationActionAlt(hostCallbacks),
                        BundleSaveActionAlt(contentDetailState, collectionDetailState, contentTypeState, hostCallbacks),
                        CommentSubmitLambda(viewModel),
                        CommentReplyLambda(viewModel),
                        CommentsFetchLambda(viewModel)
                    )
                }
                // Takes the whole contentDetailState rather than unwrapped content, so null
                // content still renders this layout; it alone receives the two flows and its own
                // comment handlers.
                ContentType.VIDEO.name -> VideoContent(
                    collectionDetailState.value?.collection,
                    contentDetailState,
                    hasGoogleProductsState.value,
                    userState.value,
                    commentPostingState.value,
                    comments,
                    navState,
                    stateHolder,
                    hostCallbacks,
                    BackNavigationAction(hostCallbacks),
                    BundleSaveAction(contentDetailState, collectionDetailState, contentTypeState, hostCallbacks),
                    AttachmentDownloadActionWithContext(viewModel, context),
                    AttachmentDownloadActionThird(viewModel),
                    CommentSubmitForwarder(viewModel),
                    CommentSubmitAction(viewModel),
                    CommentLoadAction(viewModel),
                    pagingFlow,
                    feedFlow,
                    onVideoSelected
                )
                else -> LoadingScreen(Modifier.fillMaxSize())
            }
        } ?: LoadingScreen(Modifier.fillMaxSize())
    }
}
