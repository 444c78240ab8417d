/*
 * Renders the detail screen for one content item: its cover, title block, a play-or-store button,
 * HTML body, attachments and comment sheet. ContentDetail reads the item's view type and passes
 * it, with the user, to resolveActionState to get a ContentAccessInfo. It then hands that to
 * ContentDetailBody, which uses isPlayable, action and buttonText to choose the button's icon,
 * label and click target and to decide whether comments appear. Playback, attachment reading and
 * downloading, login and store routing, and comment posting all run through callbacks from the
 * caller; this code only wires them to the UI.
 */
package app.content.reader

import app.home.ui.formatDate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.localsource.entity.channel.ContentViewType
import com.lanlarix.whitelabel.R
import app.nav.NavActions
import app.ui.main.CommentAction
import de.charlex.compose.HtmlText
import app.content.reader.CommentSheet
import app.content.reader.LoadingIndicator
import app.content.reader.ShowDownloadableAttachments
import app.content.reader.ShowReadableAttachment
import app.content.reader.ContentAccessInfo
import androidx.paging.compose.LazyPagingItems

/**
 * Entry point that works out access rights once from the user and content, then delegates all
 * layout to ContentDetailBody with the same callbacks.
 */
@Composable
fun ContentDetail(
    modifier: Modifier = Modifier,
    content: ContentDto,
    collectionDetail: CollectionDetailDto?,
    user: User?,
    isLoggedIn: Boolean?,
    isSheetVisible: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    router: NavActions,
    onReadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    onRouteToLogin: () -> Unit,
    onRouteToProducts: (List<Long>) -> Unit,
    postParentComment:
    (
            body: String,
            onClearText: () -> Unit
    ) -> Unit,
    postChildComment:
    (
            parentCommentId: Long,
            body: String,
            onClearText: () -> Unit
    ) -> Unit,
    reloadChildComments:
    (
            parentCommentId: Long,
            onSuccess: (List<CommentDto>) -> Unit
    ) -> Unit
) {
    // When the content has no view type the composable returns before emitting anything, so the
    // screen stays empty instead of showing with undetermined access rules.
    val viewType = content.viewType ?: return
    // resolveActionState is a plain function with no remembered state, so it runs again on every
    // recomposition and follows changes to the user or content.
    val accessInfo = resolveActionState(
        viewType = viewType,
        user = user,
        content = content
    )

    ContentDetailBody(
        accessInfo = accessInfo,
        content = content,
        collectionDetail = collectionDetail,
        isLoggedIn = isLoggedIn,
        isSheetVisible = isSheetVisible,
        parentComments = parentComments,
        sheetState = sheetState,
        sheetDisplayTypeState = sheetDisplayTypeState,
        router = router,
        onReadAttachment = onReadAttachment,
        onDownloadAttachment = onDownloadAttachment,
        onClickToPlay = onClickToPlay,
        modifier = modifier,
        onRouteToLogin = onRouteToLogin,
        onRouteToProducts = onRouteToProducts,
        postParentComment = postParentComment,
        postChildComment = postChildComment,
        reloadChildComments = reloadChildComments
    )
}

/**
 * Lays out the screen from an already computed ContentAccessInfo, so the same access result drives
 * both the button and the comment sheet.
 */
@Composable
fun ContentDetailBody(
    accessInfo: ContentAccessInfo,
    content: ContentDto,
    collectionDetail: CollectionDetailDto?,
    isLoggedIn: Boolean?,
    isSheetVisible: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    router: NavActions,
    onReadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    modifier: Modifier,
    onRouteToLogin: () -> Unit,
    onRouteToProducts: (List<Long>) -> Unit,
    postParentComment:
    (
            body: String,
            onClearText: () -> Unit
    ) -> Unit,
    postChildComment:
    (
            parentCommentId: Long,
            body: String,
            onClearText: () -> Unit
    ) -> Unit,
    reloadChildComments:
    (
            parentCommentId: Long,
            onSuccess: (List<CommentDto>) -> Unit
    ) -> Unit
) {
    val context = LocalContext.current
    // Falls back to the first collection's image when the content has no cover
    val imageUrl = content.coverImage?.url
        ?: content.collections.firstOrNull()?.collectionImage?.url

    // The placeholder drawable is shown while the image request is loading; crossfade blends in
    // the loaded cover.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        placeholder = painterResource(R.drawable.placeholder_cover_image)
    )
    val uriHandler = LocalUriHandler.current
    val scrollState = rememberScrollState()

    // contentType is a string compared with the enum's name, so audio gets a square cover and
    // every other type, including a null type, gets 16:9.
    val coverRatio = if (content.contentType == ContentType.AUDIO.name) {
        1f
    } else {
        16f / 9f
    }


    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cover is cropped to fill its fixed 300 by 300 dp box, with rounded corners
            // clipping it and a gray background showing behind it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .width(300.dp)
                    .height(300.dp)
                    .aspectRatio(coverRatio)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Gray),
                contentScale = ContentScale.Crop
            )
        }

        // The readable attachment sits directly under the cover; onReadAttachment receives
        // progress and result callbacks from that composable.
        ShowReadableAttachment(
            content = content,
            onReadAttachment)

        Text(
            text = content.title,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 4.dp)
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )

        content.subtitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 4.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        // A list such as ["A", "B"] is shown as "A, B"; an empty list still emits a Text with no
        // characters.
        content.performerNames?.let {
            Text(
                text = it.joinToString(", "),
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 4.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        // The date appears only when showDate is explicitly true, since a null flag counts as
        // false; releaseDate is converted to a Long before formatDate formats it.
        if (content.showDate == true) {
            content.releaseDate?.let {
                Text(
                    text = formatDate(it.toLong()),
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The action button is shown only when isLoggedIn is true; both false and null show
        // LoadingIndicator in its place.
        if (isLoggedIn == true) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // Clicks are routed in a fixed order: playable content starts playback, an action
                // of "LOGIN" goes to login, and every other case opens the products screen for the
                // content's bundles.
                Button(
                    onClick = {
                        if (accessInfo.isPlayable) {
                            onClickToPlay(content, collectionDetail)
                        } else {
                            if (accessInfo.action == "LOGIN") {
                                onRouteToLogin()
                            } else {
                                // A null or empty bundle list becomes an empty list, so
                                // onRouteToProducts always receives a non-null list.
                                onRouteToProducts(content.bundleIds.takeUnless { it.isNullOrEmpty() } ?: emptyList())
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the playable branch shows accessInfo.buttonText; when the content
                        // is not playable, the cart icon and the visit_store string are shown, so
                        // the login and purchase messages from resolveActionState never appear on
                        // this button.
                        if (accessInfo.isPlayable) {
                            Icon(Icons.Rounded.PlayArrow, null)
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = accessInfo.buttonText,
                                color = Color.White,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.body1
                            )
                        } else {
                            Icon(Icons.Rounded.ShoppingCart, null)
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(text = stringResource(R.string.visit_store))
                        }
                    }
                }
            }
        } else {
            LoadingIndicator()
        }

        // A blank body is not replaced by the plain text summary
        (content.bodyHtml ?: content.plainTextSummary)?.takeIf { it.isNotBlank() }?.let {
            HtmlText(
                text = it,
                linkClicked = { uri ->
                    uriHandler.openUri(uri)
                }
            )
        }

        // Downloadable attachments follow the body and report progress and a result through the
        // callbacks passed to onDownloadAttachment.
        ShowDownloadableAttachments(
            content = content,
            onDownloadAttachment)

        // Comments need both playable access and hasCommentsEnabled set explicitly to true. The
        // sheet shares this column's scrollState, and each lambda passes its arguments unchanged
        // to the matching caller callback.
        if (accessInfo.isPlayable && content.hasCommentsEnabled == true) {
            CommentSheet(
                showSheet = isSheetVisible,
                parentComments = parentComments,
                scrollState = scrollState,
                sheetState = sheetState,
                sheetDisplayTypeState = sheetDisplayTypeState,
                router = router,
                postParentComment = { body, onClearText ->
                    postParentComment(body, onClearText)
                },
                postChildComment = { parentId, body, onClearText ->
                    postChildComment(parentId, body, onClearText)
                },
                reloadChildComments = { parentId, onSuccess ->
                    reloadChildComments(parentId, onSuccess)
                }
            )
        }
        // Trailing space so the last item can scroll clear of anything overlaying the bottom of
        // the screen.
        Spacer(modifier = Modifier.height(100.dp))
    }
}


// Decides whether the user may play the content or must log in or buy a bundle first
fun resolveActionState(
    viewType: String,
    user: User?,
    content: ContentDto
): ContentAccessInfo {
    // Every branch builds a ContentAccessInfo from a display text, an action code ("PLAY", "LOGIN"
    // or "PURCHASE") and a playable flag; ContentDetailBody checks only the flag and the "LOGIN"
    // code.
    val action = when {
        // For login-only and lead-magnet content, any signed-in user can play, whatever their
        // subscriptions.
        viewType == ContentViewType.RESTRICTED_LOGIN.name ||
                viewType == ContentViewType.RESTRICTED_LEAD_MAGNET.name -> {
            if (user != null) ContentAccessInfo("Play", "PLAY", true)
            else ContentAccessInfo("Please login to access this content", "LOGIN", false)
        }

        // Restricted and private content needs a signed-in user who holds a subscription to one of
        // the content's bundles; without a user the result is a login prompt, not a purchase.
        viewType == ContentViewType.RESTRICTED.name ||
                viewType == ContentViewType.PRIVATE.name -> {
            if (user == null) ContentAccessInfo("Please login to access this content", "LOGIN", false)
            else {
                // With null bundleIds the set is empty, so no subscription can match and a
                // signed-in user always gets the purchase result.
                val bundles = content.bundleIds.orEmpty()
                // Example: with bundleIds [12, 40], a user whose subscriptions have product ids 7
                // and 40 matches on 40 and is entitled; with only 7, the result is "PURCHASE".
                val isEntitled = user.productSubscriptions.any { it.productId.toLong() in bundles }
                if (isEntitled) ContentAccessInfo("Play", "PLAY", true)
                else ContentAccessInfo("This purchase can't be made in the app", "PURCHASE", false)
            }
        }

        else -> ContentAccessInfo("Play", "PLAY", true)
    }
    return action
}
