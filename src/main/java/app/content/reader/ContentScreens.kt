package app.content.reader

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.channel.state.ContentState
import app.nav.NavActions
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import app.ui.main.CommentAction
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import kotlinx.coroutines.flow.StateFlow

/** The article page, as the content route names it: [ContentDetails]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleContent(
    modifier: Modifier,
    content: ContentDto,
    hasAccess: Boolean?,
    user: User?,
    isSheetOpen: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    sheetState: ModalBottomSheetState,
    sheetDisplayType: MutableState<CommentAction>,
    router: NavActions,
    onReadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onRouteToLogin: () -> Unit,
    onRouteToUserProfile: () -> Unit,
    onRouteToProducts: (List<Long>) -> Unit,
    postParentComment: (String, () -> Unit) -> Unit,
    postChildComment: (Long, String, () -> Unit) -> Unit,
    reloadChildComments: (Long, (List<CommentDto>) -> Unit) -> Unit,
) = ContentDetails(
    modifier, content, hasAccess, user, isSheetOpen, parentComments, sheetState, sheetDisplayType, router,
    onReadAttachment, onDownloadAttachment, onRouteToLogin, onRouteToUserProfile, onRouteToProducts,
    postParentComment, postChildComment, reloadChildComments
)

/** The audio page, as the content route names it: [ContentDetail]. */
@Composable
fun AudioContent(
    modifier: Modifier,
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
    postParentComment: (String, () -> Unit) -> Unit,
    postChildComment: (Long?, String, () -> Unit) -> Unit,
    reloadChildComments: (Long, (List<CommentDto>) -> Unit) -> Unit,
) = ContentDetail(
    modifier, content, collectionDetail, user, isLoggedIn, isSheetVisible, parentComments, sheetState,
    sheetDisplayTypeState, router, onReadAttachment, onDownloadAttachment, onClickToPlay, onRouteToLogin,
    onRouteToProducts, postParentComment, postChildComment, reloadChildComments
)

/** The video page, as the content route names it: [VideoContentScreen]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoContent(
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
    onReadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    onDownloadAttachment: (Attachment, (Float) -> Unit, (Boolean) -> Unit) -> Unit,
    postParentComment: (String, () -> Unit) -> Unit,
    postChildComment: (Long, String, () -> Unit) -> Unit,
    reloadChildComments: (Long, (List<CommentDto>) -> Unit) -> Unit,
    playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    playerStateFlow: StateFlow<PlayerState>,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
) = VideoContentScreen(
    collectionDetail, content, isLoggedIn, user, showLogin, parentComments, sheetState, sheetDisplayTypeState,
    router, onRouteToLogin, onRouteToProducts, onReadAttachment, onDownloadAttachment, postParentComment,
    postChildComment, reloadChildComments, playbackStateFlow, playerStateFlow, onClickToPlay
)
