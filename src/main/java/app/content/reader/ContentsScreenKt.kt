/*
 * Renders the scrolling detail view for one content item: a readable attachment, the title, an
 * optional subtitle, performer names and release date, the cover image, the HTML body and
 * downloadable attachments, followed by a login prompt, a purchase button or the comment sheet.
 * ContentDetails asks resolveActionState for a ContentAccessInfo and branches on its action
 * string. LoginPrompt and PurchaseSection show their button only when hasAccess is true, and
 * otherwise fall back to LoadingIndicator's card. All attachment, navigation and comment work
 * comes in as callbacks, so the only state created here is the remembered scroll state.
 */
package app.content.reader

import app.home.ui.formatDate
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.R
import app.ui.main.CommentAction
import app.nav.NavActions
import app.content.reader.PurchaseLambdas
import de.charlex.compose.HtmlText

/**
 * The attachment callbacks go to the attachment composables unchanged, and the three comment
 * callbacks reach CommentSheet only when the comment branch is taken.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContentDetails(
    modifier: Modifier = Modifier,
    content: ContentDto,
    hasAccess: Boolean?,
    user: User?,
    isSheetOpen: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayType: MutableState<CommentAction>,
    router: NavActions,

    onReadAttachment: (
        attachmentDto: Attachment,

        progressCallback: (attachmentId: Float) -> Unit,
        statusCallback: (attachmentId: Boolean) -> Unit
    ) -> Unit,
    onDownloadAttachment: (
        attachmentDto: Attachment,

        progressCallback: (attachmentId: Float) -> Unit,
        statusCallback: (attachmentId: Boolean) -> Unit
    ) -> Unit,
    onRouteToLogin: () -> Unit,
    onRouteToUserProfile:() -> Unit,
    onRouteToProducts : (List<Long>) -> Unit,
    postParentComment: (comment: String, resetField: () -> Unit) -> Unit,
    postChildComment: (commentId: Long, comment: String, resetField: () -> Unit) -> Unit,
    reloadChildComments: (commentId: Long, childComments: (List<CommentDto>) -> Unit) -> Unit,
) {
    // A null viewType ends composition at this point, so nothing is drawn for that content, not
    // even the title.
    val viewType = content.viewType ?: return
    // The same scroll state also goes to CommentSheet, so the column and the sheet share one
    // scroll position.
    val scrollState = rememberScrollState()
    // The access decision is worked out again on each recomposition from viewType, user and
    // content, and its action string chooses the bottom section.
    val actionState: ContentAccessInfo = resolveActionState(
        viewType = viewType,
        user = user,
        content = content
    )
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    Column (
        modifier = modifier
            .verticalScroll(scrollState)
            .fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.height(84.dp))

        ShowReadableAttachment(
            content = content,
            onReadAttachment,
        )

        // Text Components
        Text(
            text = content.title,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 4.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5,
        )

        // Each optional metadata row is left out when its value is absent, so no empty padded Text
        // is drawn.
        if (content.subtitle != null)
            Text(
                text = content.subtitle,
                modifier = Modifier.padding(start =  8.dp, top = 8.dp, end = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2,
            )

        // Names are joined on one line, so ["A", "B"] becomes "A, B", while an empty list still
        // gives an empty padded Text.
        if (content.performerNames != null)
            Text(
                text = content.performerNames.joinToString (separator = ", "),
                modifier = Modifier.padding(start =  8.dp, top = 8.dp, end = 4.dp),
                style = MaterialTheme.typography.body2,
            )

        // The date shows only when showDate is true, with null counting as false, and a
        // releaseDate exists; the value is converted to Long before formatDate.
        if (content.showDate == true && content.releaseDate != null)
            Text(
                text = formatDate(content.releaseDate.toLong()),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.body2,
            )

        Spacer(modifier = Modifier.height(8.dp))

        // Width and height fall back to 16 and 9 separately, so both null gives 16/9 ≈ 1.78, 800
        // by 600 gives 1.33, and a width of 1200 with no height gives 1200/9 ≈ 133.3.
        content.coverImage?.let { coverImage ->
            val imageAspectRatio = (coverImage.width?.toFloat() ?: 16f) / (coverImage.height?.toFloat() ?: 9f)
            // Coil loads coverImage.url asynchronously and crossfades it in once it arrives.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(coverImage.url)
                    .crossfade(true)
                    .build()
            )

            // The image starts from the caller's modifier, is padded by the navigation-bar insets
            // on the start and end sides only, fills the width at the computed ratio, and is
            // cropped to fit.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .composed {
                        // Reading LocalWindowInsets and remembering the inset padding are
                        // composable calls, which is why they sit inside composed.
                        padding(
                            rememberInsetsPaddingValues(
                                insets = LocalWindowInsets.current.navigationBars,
                                applyStart = true,
                                applyTop = false,
                                applyEnd = true,
                                applyBottom = false,
                            )
                        )
                    }
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The caption and the gap after it appear or are left out together.
            if (coverImage.caption != null) {
                Text(
                    text = coverImage.caption,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    style = MaterialTheme.typography.caption,
                )

                Spacer(modifier = Modifier.height(8.dp))
            }

        }
        // HtmlText returns Unit, so this let is never null, and the plainTextSummary branch runs
        // only when bodyHtml itself is null; both render the same way, and links open through the
        // platform URI handler.
        content.bodyHtml?.let {
            HtmlText(
                text = it,
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.body1.copy(
                    color = contentColorFor(MaterialTheme.colors.background)
                ),
                linkClicked = { url ->
                    uriHandler.openUri(url)
                },
                flags = 1,
                URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
            )
        } ?: content.plainTextSummary?.let {
            HtmlText(
                text = it,
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.body1.copy(
                    color = contentColorFor(MaterialTheme.colors.background)
                ),
                linkClicked = { url ->
                    uriHandler.openUri(url)
                },
                flags = 1,
                URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
            )
        }


        ShowDownloadableAttachments(
            content = content,
            onDownloadAttachment,
        )

        // Any action other than "LOGIN" or "PURCHASE" leads to the comment branch.
        when(actionState.action) {
            "LOGIN" -> LoginPrompt(hasAccess = hasAccess) {
                onRouteToLogin()
            }
            "PURCHASE" -> PurchaseSection(content, hasAccess) {
                onRouteToProducts(it)
            }
            else -> {
                // Comments appear only when hasCommentsEnabled is true, and otherwise this branch
                // draws nothing; each lambda forwards its arguments unchanged to the matching
                // callback.
                if (content.hasCommentsEnabled == true) CommentSheet(
                    showSheet = isSheetOpen,
                    parentComments = parentComments,
                    scrollState = scrollState,
                    sheetState = sheetState,
                    sheetDisplayTypeState = sheetDisplayType,
                    router = router,
                    postParentComment = { comment, resetField ->
                        postParentComment(comment, resetField)
                    },
                    postChildComment = { commentId, comment, resetField ->
                        postChildComment(commentId, comment, resetField)
                    },
                    reloadChildComments = { commentId, childComment ->
                        reloadChildComments(commentId, childComment)
                    },
                )

            }
        }

        Spacer(modifier = Modifier.height(100.dp))

    }
}

/**
 * Draws a full-width card raised by 24dp, under a 12dp gap, with its content supplied by
 * PurchaseLambdas.cannotPurchaseWarningLambda; no progress element is drawn here.
 */
@Composable
fun LoadingIndicator () {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(12.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 24.dp,
            content = PurchaseLambdas.cannotPurchaseWarningLambda,
        )
    }
}

/**
 * The message and login button appear only when hasAccess is true, and both false and null fall
 * through to LoadingIndicator.
 */
@Composable
fun LoginPrompt(
    hasAccess: Boolean?,
    onLoginClick : () -> Unit,
) {
    if (hasAccess == true ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.please_login_to_access_this_content),
                style = MaterialTheme.typography.h6,
            )

            Button(
                onClick = { onLoginClick() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                content = PurchaseLambdas.loginOrSignupLambda,
            )
        }
    }
    else {
        LoadingIndicator()
    }
}

/**
 * When hasAccess is true, the button passes the content's bundleIds to onRouteToProducts, or an
 * empty list when they are null; false or null shows LoadingIndicator instead.
 */
@Composable
fun PurchaseSection(
    content: ContentDto,
    hasAccess: Boolean?,
    onRouteToProducts : (List<Long>) -> Unit,
) {
    if (hasAccess == true ) {
        Box(
            modifier = Modifier.padding(
                horizontal = 8.dp
            )
        ) {
            Button(
                onClick = { onRouteToProducts(content.bundleIds ?: emptyList()) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                content = PurchaseLambdas.visitStoreLambda,
            )
        }
    }
    else {
        LoadingIndicator()
    }
}
