/*
 * Renders a comment section: a header with a new-comment action, a loading indicator while the
 * paged top-level comments refresh, then either an empty-state card or one card per top-level
 * comment with its replies and a reply action. Comments are written through one shared modal
 * bottom sheet. Each action first stores a CommentAction, which carries a completion callback,
 * into the shared display-type state and then shows the sheet. The callback clears the entered
 * text, reloads the affected data and hides the sheet. Replies are fetched per thread through a
 * callback that delivers the list later, and a thread reloads them by resetting its list to null
 * and replacing its timestamp.
 */
package app.content.reader

import app.ui.main.CommentAction
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Comment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.whitelabel.R
import components.LoadingIndicator
import extensions.toDisplayText
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.NavActions
import theme.appColors

/**
 * Draws one reply as a rounded card, with author name and creation time on one row and the trimmed
 * text below; a null comment draws nothing at all.
 */
@Composable
fun CommentItem(comment: CommentDto?) {
    comment?.let {
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors().replyBackground, RoundedCornerShape(7.dp))
                    .padding(12.dp)
            ) {
                Row {
                    // Weight 1f gives the name all remaining width, which pushes the date to the
                    // right edge of the row.
                    Text(
                        text = comment.user.name,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.subtitle2
                    )

                    Text(
                        text = comment.createdAt.toDisplayText(),
                        style = MaterialTheme.typography.subtitle2
                    )
                }
                Text(
                    text = comment.content.trim(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}

/**
 * Shows the replies of one top-level comment from caller-owned state. Null means not loaded yet
 * and shows a loading indicator, an empty list shows nothing, and one reply is shown on its own.
 * Two or more are collapsed to the first reply plus a see-all link until expanded. Example: with 3
 * replies the collapsed view shows reply 1 and a link formatted with 3, and expanding shows all 3
 * followed by see less.
 */
@Composable
fun ChildCommentList(
    commentId: Long,
    listState: ScrollState,
    timestamp: MutableState<Date>,
    comments: MutableState<List<CommentDto>?>,
    loadChildComments: (Long, (children: List<CommentDto>) -> Unit) -> Unit
) {
    // Expansion and the saved offset use rememberSaveable, so they outlive recreation of the
    // screen, unlike the reply list, which the caller keeps in plain remember.
    val seeAll = rememberSaveable { mutableStateOf(false) }
    // Starts at the offset seen on first composition and is overwritten each time the list is
    // expanded.
    val scrollPosition = rememberSaveable { mutableStateOf(listState.value) }
    // Inside this block, value and this.value both refer to comments.value.
    with(comments) {
        // Fetches on first composition and again each time the timestamp changes; the callback may
        // arrive later and writes the result into comments, which recomposes this list.
        LaunchedEffect(key1 = timestamp.value) {
            loadChildComments(commentId) { children -> value = children }
        }

        when (this.value) {
            null -> LoadingIndicator(Modifier.fillMaxSize())
            else -> {
                val list = this.value ?: listOf()
                // An empty reply list draws nothing, not even a toggle link.
                if (list.isNotEmpty()) {
                    // A single reply is always shown in full; collapsing only applies from two
                    // replies up.
                    if (list.size < 2 || seeAll.value) {
                        list.forEach { child ->
                            CommentItem(child)
                        }
                        // See less only appears when there is something to collapse, that is two
                        // or more replies.
                        if (list.size > 1) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = stringResource(R.string.see_less),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(12.dp)
                                    .clickable {
                                        seeAll.value = false
                                        // Return to where the list was before it was expanded
                                        CoroutineScope(Dispatchers.Main).launch {
                                            listState.animateScrollTo(scrollPosition.value)
                                        }
                                    },
                                color = MaterialTheme.colors.primary,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.caption
                            )
                        }
                    } else {
                        // Collapsed view: only the first reply plus a link carrying the total
                        // count, so 5 replies give reply 1 and a link formatted with 5.
                        CommentItem(list.first())
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = stringResource(R.string.see_all_n_comments, list.size),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp)
                                .clickable {
                                    // The offset is recorded before expanding so see less can
                                    // later animate back to it.
                                    scrollPosition.value = listState.value
                                    seeAll.value = true
                                },
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the comment list with back handling and an optional full-size loading overlay. A back
 * press closes the bottom sheet when it is visible and only otherwise navigates up, so one press
 * never does both.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentSheet(
    showSheet: Boolean,
    parentComments: LazyPagingItems<CommentDto>,
    scrollState: ScrollState,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    router: NavActions,
    postParentComment: (comment: String, done: () -> Unit) -> Unit,
    postChildComment: (parentCommentId: Long, comment: String, done: () -> Unit) -> Unit,
    reloadChildComments: (commentId: Long, (children: List<CommentDto>) -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()
    // hide is a suspend function, so it runs in a coroutine on the remembered scope, which is
    // cancelled when this composable leaves the composition.
    BackHandler {
        if (sheetState.isVisible) {
            scope.launch {
                sheetState.hide()
            }
        } else {
            router.navigateUp()
        }
    }
    Box {
        CommentListContent(
            parentComments,
            scrollState,
            sheetState,
            sheetDisplayTypeState,
            scope,
            postParentComment,
            postChildComment,
            reloadChildComments
        )

        // A Box draws later children on top, so while showSheet is true the indicator covers the
        // whole list.
        if (showSheet) {
            LoadingIndicator(Modifier.fillMaxSize())
        }
    }
}

/**
 * Builds the header and the body of the comment section. The body follows the paging refresh
 * state: while a refresh loads, only an indicator is shown. Afterwards it shows the threads if any
 * items exist, or the empty-state card otherwise.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentListContent(
    parentComments: LazyPagingItems<CommentDto>,
    scrollState: ScrollState,
    sheetState: ModalBottomSheetState,
    sheetDisplayTypeState: MutableState<CommentAction>,
    scope: CoroutineScope,
    postParentComment: (comment: String, done: () -> Unit) -> Unit,
    postChildComment: (parentCommentId: Long, comment: String, done: () -> Unit) -> Unit,
    reloadChildComments: (commentId: Long, (children: List<CommentDto>) -> Unit) -> Unit
) {
    val replyBoxSize = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .padding(12.dp)
            .onGloballyPositioned { replyBoxSize.value = with(density) { it.size.height.toDp() } }
    ) {
        // Read here because MaterialTheme.colors can only be read during composition, not inside
        // the click lambda that builds the sheet content.
        val primaryColor = MaterialTheme.colors.primary
        Row {
            Text(
                text = stringResource(R.string.comments),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6
            )
            Row(
                modifier = Modifier.clickable {
                    scope.launch {
                        // The sheet content is set before show() is called, so the sheet opens
                        // with the new-comment form rather than whatever it showed last.
                        sheetDisplayTypeState.value = CommentAction.NewParentComment(primaryColor) { text ->
                            postParentComment(text.value) {
                                text.value = ""
                                // refresh reloads the paged list from the start so the new comment
                                // can appear; while it runs, the refresh state is Loading and the
                                // indicator below replaces the threads.
                                parentComments.refresh()
                                // hide and animateScrollTo are suspend functions, so they get
                                // their own coroutine; offset 0 brings the top of the list into
                                // view.
                                scope.launch {
                                    sheetState.hide()
                                    scrollState.animateScrollTo(0)
                                }
                            }
                        }
                        sheetState.show()
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
                Text(
                    text = stringResource(R.string.new_comment),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        }

        // Only the refresh state is checked, so loading further pages never hides threads already
        // on screen.
        if (parentComments.loadState.refresh == LoadState.Loading) {
            Spacer(Modifier.height(24.dp))
            LoadingIndicator(Modifier.fillMaxWidth())
        } else {
            // Any refresh state other than Loading, whether finished or failed, falls through to
            // this item check.
            if (parentComments.itemCount > 0) {
                CommentThreads(
                    parentComments,
                    scrollState,
                    sheetState,
                    sheetDisplayTypeState,
                    scope,
                    postChildComment,
                    reloadChildComments
                )
            } else {
                EmptyComments()
            }
        }
    }
}

/**
 * Empty-state card with a comment icon and a prompt to write the first comment.
 */
@Composable
fun EmptyComments() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().cardBackground, RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Rounded.Comment,
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.noone_has_left_comment_yet_be_the_first),
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Draws one top-level comment card with its replies and a reply action; a null item draws nothing.
 * The thread owns its reply list and a timestamp and passes both to ChildCommentList. That child
 * fetches replies whenever the timestamp changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentThread(
    comment: CommentDto?,
    listState: ScrollState,
    sheetState: ModalBottomSheetState,
    sheetDisplayType: MutableState<CommentAction>,
    scope: CoroutineScope,
    postChildComment: (parentCommentId: Long, comment: String, done: () -> Unit) -> Unit,
    reloadChildComments: (commentId: Long, (children: List<CommentDto>) -> Unit) -> Unit
) {
    comment?.let {
        Box(modifier = Modifier.padding(vertical = 6.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors().cardBackground, RoundedCornerShape(12.dp))
                    .padding(17.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The timestamp serves only as the fetch key, so assigning a new Date restarts the
                // reply fetch. Plain remember ties it to this thread's place in the composition.
                val timestamp = remember { mutableStateOf(Date()) }
                // Stays null until the first fetch delivers, which keeps the reply loading
                // indicator on screen.
                val comments = remember { mutableStateOf<List<CommentDto>?>(null) }
                // Captured during composition because the click lambda below cannot read the
                // theme.
                val primaryColor = MaterialTheme.colors.primary
                Row {
                    Text(
                        text = it.user.name,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.subtitle2
                    )
                    Text(
                        text = it.createdAt.toDisplayText(),
                        style = MaterialTheme.typography.subtitle2
                    )
                }
                Text(
                    text = it.content.trim(),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.subtitle1
                )
                ChildCommentList(it.id, listState, timestamp, comments, reloadChildComments)
                Spacer(Modifier.height(7.dp))
                Row(
                    modifier = Modifier.clickable {
                        scope.launch {
                            // The callback captures this thread's id and state, so a reply posted
                            // from the shared sheet reloads only this thread's replies.
                            sheetDisplayType.value = CommentAction.NewChildComment(primaryColor) { text ->
                                postChildComment(it.id, text.value) {
                                    text.value = ""
                                    // Clearing the replies and bumping the timestamp reloads them
                                    comments.value = null
                                    timestamp.value = Date()
                                    // hide is a suspend function, so it needs a coroutine of its
                                    // own on the shared scope.
                                    scope.launch { sheetState.hide() }
                                }
                            }
                            // show runs only after the sheet content is swapped, so the sheet
                            // opens on the reply form for this thread.
                            sheetState.show()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                    Text(
                        text = stringResource(R.string.reply),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * Composes every top-level comment in order inside the caller's Column rather than a lazy list, so
 * all threads are composed at once. Indexing LazyPagingItems notifies Paging of each accessed
 * position, so reading up to the last index can trigger loading of the next page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentThreads(
    parentComments: LazyPagingItems<CommentDto>,
    listState: ScrollState,
    sheetState: ModalBottomSheetState,
    sheetDisplayType: MutableState<CommentAction>,
    scope: CoroutineScope,
    postChildComment: (parentCommentId: Long, comment: String, done: () -> Unit) -> Unit,
    reloadChildComments: (commentId: Long, (children: List<CommentDto>) -> Unit) -> Unit
) {
    for (i: Int in 0 until parentComments.itemCount) {
        // parentComments[i] may return null for an item that is not loaded yet, and CommentThread
        // then draws nothing for it.
        CommentThread(
            parentComments[i],
            listState,
            sheetState,
            sheetDisplayType,
            scope,
            postChildComment,
            reloadChildComments
        )
    }
}
