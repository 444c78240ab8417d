/*
 * Builds the content detail screen for a video item. VideoContentScreen uses the result of
 * resolveActionState to decide whether the item is playable: if so, it shows a 16:9 artwork tile
 * that starts playback, followed by VideoContentDetails (attachments, title, subtitle, performers,
 * description, comments); if not, it shows VideoContentBody with the cover, a collapsible
 * description and an unlock or login control. Playback is tied to player state: every change in
 * playerStateFlow reruns VideoContentScreenEffect, which may start playback itself and sets the
 * shared launched flag that the artwork's click handler checks.
 */
package app.content.reader

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.R
import de.charlex.compose.HtmlText
import app.nav.NavActions
import app.player.PlayerState
import app.player.LanlarixPlaybackState
import app.ui.main.CommentAction
import de.charlex.compose.HtmlText
import app.ui.theme.extendedColors
import app.home.ui.resolveImageUrl
import app.channel.state.ContentState
import kotlinx.coroutines.flow.StateFlow

/**
 * Shown when the item is not playable. Renders nothing while the state or its content is null;
 * otherwise it shows a scrolling column with the optional cover image, the title, the description
 * card and an access control chosen by isLoggedIn.
 */
@Composable
fun VideoContentBody(
    modifier: Modifier,
    contentState: State<ContentState?>,
    isLoggedIn: Boolean?,
    contentAccessInfo: ContentAccessInfo,
    onRouteToProducts: (List<Long>) -> Unit,
    onRouteToLogin: () -> Unit
) {
    contentState.value?.content?.let { content ->
        Column(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 20.dp)
        ) {
            // The cover url goes through resolveImageUrl before loading with a crossfade; items
            // without a cover image go straight to the title.
            content.coverImage?.let { coverImage ->
                val posterUrl = resolveImageUrl(coverImage.url)
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(posterUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null
                ) {
                    SubcomposeAsyncImageContent()
                }
            }
            Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                Text(
                    text = content.title,
                    style = MaterialTheme.typography.h6
                )
                // A null or blank body produces no description card at all, so isExpanded and
                // isClipped are only remembered for items that have text.
                content.bodyHtml?.let { descriptionText ->
                    if (descriptionText.isNotBlank()) {
                        // Starts collapsed each time this composable enters the composition;
                        // tapping either arrow flips it.
                        var isExpanded by remember {
                            mutableStateOf(false)
                        }
                        // Set from the collapsed text's measured layout. It starts false, so the
                        // expand arrow only appears after the first layout has reported an overflow.
                        var isClipped by remember {
                            mutableStateOf(false)
                        }
                        // Links in the HTML are opened through the platform URI handler in both
                        // the collapsed and the expanded form.
                        val uriHandler = LocalUriHandler.current
                        val shape = RoundedCornerShape(10.dp)
                        // animateContentSize eases the card's height change over 100 ms when
                        // toggling between four lines and the full text; the clip and background
                        // give it 10 dp rounded corners.
                        Column(
                            modifier = Modifier
                                .padding(start = 0.dp, top = 8.dp)
                                .fillMaxWidth()
                                .animateContentSize(animationSpec = tween(durationMillis = 100))
                                .clip(shape)
                                .background(extendedColors().cardBackground)
                        ) {
                            // The expanded form has no maxLines or onTextLayout, so isClipped
                            // keeps its last value and the down arrow reappears at once when the
                            // card collapses again.
                            if (isExpanded) {
                                HtmlText(
                                    text = descriptionText,
                                    modifier = Modifier.padding(8.dp),
                                    style = MaterialTheme.typography.body1.copy(
                                        color = contentColorFor(MaterialTheme.colors.background)
                                    ),
                                    linkClicked = { url ->
                                        uriHandler.openUri(url)
                                    },
                                    flags = 1,
                                    URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary)
                                )
                                // Collapses back to four lines; the up arrow sits at the card's
                                // end edge, like the down arrow.
                                IconButton(
                                    onClick = { isExpanded = !isExpanded },
                                    modifier = Modifier.align(Alignment.End)
                                ) {
                                    Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
                                }
                            } else {
                                // Text that overflows the four-line limit gets an expand button
                                HtmlText(
                                    text = descriptionText,
                                    modifier = Modifier.padding(8.dp),
                                    style = MaterialTheme.typography.body1.copy(
                                        color = contentColorFor(MaterialTheme.colors.background)
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 4,
                                    onTextLayout = { layoutResult ->
                                        isClipped = layoutResult.hasVisualOverflow
                                    },
                                    linkClicked = { url ->
                                        uriHandler.openUri(url)
                                    },
                                    flags = 1,
                                    URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary)
                                )
                                // Text that fits within four lines never sets isClipped, so no
                                // arrow is drawn and the card cannot be expanded.
                                if (isClipped) {
                                    IconButton(
                                        onClick = { isExpanded = !isExpanded },
                                        modifier = Modifier.align(Alignment.End)
                                    ) {
                                        Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
                }
                // Only an explicit true counts as logged in; null and false both show the login
                // prompt instead of the button.
                if (isLoggedIn == true) {
                    // The Unlock button routes by contentAccessInfo.action: the exact string
                    // "LOGIN" goes to login, and any other value goes to the product list for the
                    // item's bundle ids, or an empty list when bundleIds is null.
                    Button(
                        onClick = {
                            if (contentAccessInfo.action == "LOGIN") {
                                onRouteToLogin()
                            } else {
                                onRouteToProducts(content.bundleIds ?: emptyList())
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                    ) {
                        Text(text = "Unlock")
                    }
                } else {
                    // LoginPrompt gets onRouteToLogin, the same callback the Unlock button uses
                    // for the LOGIN action.
                    LoginPrompt(hasAccess = true, onLoginClick = onRouteToLogin)
                }
            }
        }
    }
}


/**
 * Playable-case details shown below the artwork. Nothing is drawn while the content is null;
 * otherwise the sections appear in this order: readable attachment, title, subtitle, performers,
 * description, downloadable attachments, comments.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoContentDetails(
    contentState: State<ContentState?>,
    uriHandler: UriHandler,
    showLogin: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    router: NavActions,
    onReadAttachment: (Attachment, onDownloadProgress: (downloadProgress: Float) -> Unit,
                       onDownloadComplete: (completed: Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, onDownloadProgress: (downloadProgress: Float) -> Unit,
                           onDownloadComplete: (completed: Boolean) -> Unit) -> Unit,
    postParentComment: (content: String, onPostComplete: () -> Unit) -> Unit,
    postChildComment: (parentCommentId: Long, content: String, onPostComplete: () -> Unit) -> Unit,
    reloadChildComments: (parentId: Long, onReloadComplete: (reloadedComments: List<CommentDto>) -> Unit) -> Unit
) {
    val videoContent = contentState.value?.content
    val scrollState = rememberScrollState()
    // scrollState is created outside the column so the same instance can be passed to
    // CommentSheet.
    Column(Modifier.verticalScroll(scrollState).fillMaxSize()) {
        videoContent?.let { content ->
            ShowReadableAttachment(content, onReadAttachment)
            Text(
                text = content.title,
                modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h5
            )
            content.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.h6
                )
            }
            // Performer names are joined with a comma and a space, e.g. ["A", "B"] shows as "A,
            // B".
            content.performerNames?.let { performerNames ->
                Text(
                    text = performerNames.joinToString(", "),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.body2
                )
            }
            (content.bodyHtml ?: content.plainTextSummary)?.let { description ->
                if (description.isNotBlank()) {
                    // bodyHtml wins whenever it is non-null, even if blank; plainTextSummary is
                    // used only when bodyHtml is null, and a blank choice shows no description.
                    HtmlText(text = description, linkClicked = { link -> uriHandler.openUri(link) })
                }
            }
            ShowDownloadableAttachments(content, onDownloadAttachment)
            // hasCommentsEnabled must be exactly true; null hides the comment sheet, just like
            // false.
            if (content.hasCommentsEnabled == true) {
                CommentSheet(
                    showLogin,
                    parentComments,
                    scrollState,
                    sheetState,
                    sheetDisplayTypeState,
                    router,
                    postParentComment,
                    postChildComment,
                    reloadChildComments
                )
            }
            // Leaves 100 dp of empty space after the last section so it can scroll up from the
            // bottom edge.
            Spacer(Modifier.height(100.dp))
        }
    }
}

/**
 * Entry point for the screen. Renders nothing until the state, its content and its viewType are
 * all non-null, then chooses the playable or locked layout from contentAccessInfo.isPlayable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoContentScreen(
    collectionDetail: CollectionDetailDto?,
    content: State<ContentState?>,
    isLoggedIn: Boolean?,
    user: User?,
    showLogin: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    router: NavActions,
    onRouteToLogin: () -> Unit,
    onRouteToProducts: (List<Long>) -> Unit,
    onReadAttachment: (Attachment, onDownloadProgress: (downloadProgress: Float) -> Unit,
                       onDownloadComplete: (completed: Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, onDownloadProgress: (downloadProgress: Float) -> Unit,
                           onDownloadComplete: (completed: Boolean) -> Unit) -> Unit,
    postParentComment: (content: String, onPostComplete: () -> Unit) -> Unit,
    postChildComment: (parentCommentId: Long, content: String, onPostComplete: () -> Unit) -> Unit,
    reloadChildComments: (parentId: Long, onReloadComplete: (reloadedComments: List<CommentDto>) -> Unit) -> Unit,
    playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    playerStateFlow: StateFlow<PlayerState>,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit
) {
    // Each missing piece of state, content or viewType returns before any remember call, so
    // nothing is shown and no playback check runs.
    val contentState = content.value ?: return
    val videoContent = contentState.content ?: return
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val viewType = videoContent.viewType ?: return
    // contentAccessInfo supplies both isPlayable, which picks the layout, and action, which the
    // Unlock button reads.
    val contentAccessInfo = resolveActionState(viewType, user, videoContent)
    // Status bar height converted from pixels to dp and used as top padding in both layouts, so
    // the artwork or body starts below the status bar.
    val topInset = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Collecting here recomposes on every player state change, which in turn restarts the
    // LaunchedEffect keyed on it.
    val playerState = playerStateFlow.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(resolveImageUrl(videoContent.coverImage?.url))
            .crossfade(true)
            .build()
    )
    if (contentAccessInfo.isPlayable) {
        var showLoginState: Boolean by remember {
            mutableStateOf(false)
        }

        // Shared with PlaybackStateSync: it is set to true when the sync started playback and
        // false otherwise, and is read by the artwork's click handler below.
        val launched = remember {
            mutableStateOf(false)
        }
        // Runs on entry and again for each new playerState value; the sync itself is launched on
        // coroutineScope, so its job lives as long as this screen's composition rather than this
        // effect.
        LaunchedEffect(playerState) {
            VideoContentScreenEffect(
                coroutineScope,
                playerState,
                playbackStateFlow,
                videoContent,
                onClickToPlay,
                collectionDetail,
                launched
            ).run()
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                // Artwork tile at 95% width with a 16:9 ratio, placed below the status bar inset;
                // the whole tile, including the play icon, is the click target.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.95f)
                        .padding(start = 12.dp, top = topInset, end = 12.dp, bottom = 12.dp)
                        .aspectRatio(16f / 9f)
                        .clickable {
                            // A tap starts playback only if the last sync did not; e.g. while the
                            // idle player already holds this content, launched is false, so a tap
                            // calls onClickToPlay.
                            if (!launched.value) {
                                onClickToPlay(videoContent, collectionDetail)
                            }
                        }
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    Image(
                        painter = painter,
                        contentDescription = "Artwork",
                        modifier = Modifier
                            .matchParentSize()
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(10.dp))
                    )
                    // A 60 dp play icon drawn centered over the artwork in the primary color; it
                    // has no click handler of its own.
                    Icon(
                        painter = painterResource(R.drawable.ic_round_play_arrow_24),
                        contentDescription = "play video button",
                        modifier = Modifier.size(60.dp).align(Alignment.Center),
                        tint = MaterialTheme.colors.primary
                    )
                }
            }

            VideoContentDetails(
                contentState = content,
                uriHandler = uriHandler,
                showLogin = showLogin,
                parentComments = parentComments,
                sheetState = sheetState,
                sheetDisplayTypeState = sheetDisplayTypeState,
                router = router,
                onReadAttachment = onReadAttachment,
                onDownloadAttachment = onDownloadAttachment,
                postParentComment = postParentComment,
                postChildComment = postChildComment,
                reloadChildComments = reloadChildComments
            )
        }
    } else {
        // Locked layout: uses the same padding as the artwork tile, with access handled by
        // VideoContentBody's unlock or login controls.
        VideoContentBody(
            modifier = Modifier.padding(start = 12.dp, top = topInset, end = 12.dp, bottom = 12.dp),
            contentState = content,
            isLoggedIn = isLoggedIn,
            contentAccessInfo = contentAccessInfo,
            onRouteToProducts = onRouteToProducts,
            onRouteToLogin = onRouteToLogin
        )
    }
}
