/*
 * Builds the main screen as a modal bottom sheet laid over the home screen, with the sheet's
 * content picked by one shared CommentAction state. MainContent creates the nav controller,
 * router, sheet state and display-type state, and passes the last two into HomeScreen as
 * sheetDisplayTypeState and sheetState. BottomSheetContent switches on the display type to show a
 * placeholder, a new-comment or reply composer, a web page, the full player, or the playlist
 * queue. The player and queue swap by rewriting the display type and calling show again. Both
 * composers collect the current user and allow input only for a logged-in user with a verified
 * e-mail and a channel user name.
 */
package app.ui.main

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.mediarouter.app.MediaRouteButton
import app.auth.AuthState
import app.channel.state.ChannelState
import app.channel.state.HomeState
import app.channel.state.RecentlyPlayedState
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.localsource.entity.preferences.Mode
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.WhiteLabelActivity
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import components.LoadingIndicator
import app.channel.ChannelConfig
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.playlist.PlaylistBuilder
import app.nav.NavActions
import app.nav.HomeNavigator
import app.player.ui.FullPlayerScreen as PlayerSheet
import playback.PlaylistQueueSheet
import app.player.LanlarixPlaybackState
import app.player.PlayerState
import theme.ChannelAppTheme
import theme.ChannelTheme

/**
 * Root composable. It owns the navigation and sheet state and forwards the caller's state holders
 * and playback callbacks to two places: the home screen, and the sheet content for the player and
 * queue. Theme changes arrive through channelTheme and recolour both the sheet background and its
 * content on recomposition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class, ExperimentalAnimationApi::class)
@Composable
fun MainContent(
    userState: State<AuthState>,
    onLogout: () -> Unit,
    syncing: State<Boolean>,
    channelState: State<ChannelState>,
    hasGoogleProductsState: State<Boolean>,
    onRefresh: () -> Unit,
    channelTheme: State<ChannelTheme>,
    onThemeModeChange: (Mode) -> Unit,
    appVersion: String,
    appVersionCode: Int,
    homeSections: State<HomeState>,
    recentlyPlayedSections: State<RecentlyPlayedState>,
    playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    castStateFlow: StateFlow<Int>,
    castButtonStateFlow: StateFlow<MediaRouteButton?>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit,
    playerStateFlow: StateFlow<PlayerState>,
    onClickToPlay: (ContentDto, CollectionDetailDto?) -> Unit,
    onPlayPauseClicked: () -> Unit,
    onStopClicked: () -> Unit,
    onSeekToPosition: (valueMs: Long) -> Unit,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onSetPlaybackSpeedClicked: (Float) -> Unit,
    onShuffleModeClicked: () -> Unit,
    onRepeatModeClicked: (WhiteLabelActivity.RepeatMode) -> Unit,
    sleepTimerState: MutableStateFlow<Int>,
    onSetSleepTimerClicked: (Int) -> Unit,
    updateContentsSet: (Set<ContentDto>) -> Unit,
    onRouterReady: MutableState<((actions: NavActions) -> Unit)?>,
    playListQueueInfoStateFlow: StateFlow<WhiteLabelActivity.PlayListInfoDto>,
    onReorderMediaItemsInPlaylist: (Int, Int) -> Unit,
    onRemoveItemFromPlaylist: (MediaItem) -> Unit,
    isFullScreenLayout: State<Boolean>,
    onChangeFullScreenVideoVisibility: (Boolean) -> Unit,
) {
    // The nav controller is shared by the router and by HomeScreen, so navigation from the sheet
    // and from the home content acts on the same back stack.
    val navController = rememberAnimatedNavController()
    // The remember has no keys, so one router is kept for the whole composition. It stays bound to
    // the controller created on the first pass, and rememberAnimatedNavController keeps returning
    // that same controller.
    val router: NavActions = remember { HomeNavigator(navController) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts as CancelComment, which renders only the placeholder title. The same MutableState
    // object goes to both the sheet content and HomeScreen, so a write from either side recomposes
    // the other.
    val displayType: MutableState<CommentAction> = remember {
        mutableStateOf(CommentAction.CancelComment)
    }
    // Half-expanded is both skipped and rejected in confirmValueChange, so the sheet has only two
    // resting states. For example, a drag that would settle at HalfExpanded returns false and is
    // refused, while a move to Hidden returns true.
    val bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // The keyboard is closed whenever a move to Hidden is confirmed. This way a
                // composer's IME does not stay up over the home screen after the sheet goes away.
                keyboardController?.hide()
            }
            // the sheet only opens fully or closes
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true,
    )
    // hide() is a suspend function, so the back handler needs a coroutine scope tied to this
    // composition to call it.
    val scope: CoroutineScope = rememberCoroutineScope()

    // Enabled only while the sheet is visible. Back then closes the sheet first, and once the
    // sheet is hidden, back presses go to any other handler instead.
    BackHandler(enabled = bottomSheetState.isVisible) {
        scope.launch { bottomSheetState.hide() }
    }

    // Keyed on the callback held in the state, not on the state object. A callback assigned after
    // the first composition is still invoked with the router, and while the value is null nothing
    // runs.
    LaunchedEffect(onRouterReady.value) {
        onRouterReady.value?.invoke(router)
    }

    // The sheet's background is black in Dark mode and white in any other mode. Its content is
    // wrapped in ChannelAppTheme with the same theme value, so both follow onThemeModeChange.
    ModalBottomSheetLayout(
        sheetContent = {
            ChannelAppTheme(channelTheme.value) {
                BottomSheetContent(
                    displayType,
                    bottomSheetState,
                    channelTheme,
                    router,
                    keyboardController,
                    playbackStateFlow,
                    castStateFlow,
                    castButtonStateFlow,
                    onUpdateCastMediaRouteButton,
                    playerStateFlow,
                    onSeekToPosition,
                    onPlayPauseClicked,
                    onSeekToPreviousClicked,
                    onSeekToNextClicked,
                    onSetPlaybackSpeedClicked,
                    onShuffleModeClicked,
                    onRepeatModeClicked,
                    sleepTimerState,
                    onSetSleepTimerClicked,
                    playListQueueInfoStateFlow,
                    onReorderMediaItemsInPlaylist,
                    onRemoveItemFromPlaylist,
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = bottomSheetState,
        sheetBackgroundColor = if (channelTheme.value.mode == Mode.Dark) Color.Black else Color.White,
    ) {
        // The home content gets the current theme value too, so the home screen and the sheet
        // recolour together when the mode changes.
        applyChannelTheme(channelTheme.value) {
            HomeScreen(
                userState = userState,
                onLogout = onLogout,
                syncing = syncing,
                channelState = channelState,
                hasGoogleProductsState = hasGoogleProductsState,
                onRefresh = onRefresh,
                channelTheme = channelTheme,
                onThemeModeChange = onThemeModeChange,
                appVersion = appVersion,
                youtubeBuildVersion = appVersionCode,
                homeSections = homeSections,
                recentlyPlayedSections = recentlyPlayedSections,
                playBackState = playbackStateFlow,
                castStateFlow = castStateFlow,
                playerState = playerStateFlow,
                onUpdateCastMediaRouteButton = onUpdateCastMediaRouteButton,
                onClickToPlay = onClickToPlay,
                onPlayPauseClicked = onPlayPauseClicked,
                onStopClicked = onStopClicked,
                onSeekToPreviousClicked = onSeekToPreviousClicked,
                onSeekToNextClicked = onSeekToNextClicked,
                updateContentsSet = updateContentsSet,
                isFullScreenLayout = isFullScreenLayout,
                onChangeFullScreenVideoVisibility = onChangeFullScreenVideoVisibility,
                navController = navController,
                router = router,
                sheetDisplayTypeState = displayType,
                sheetState = bottomSheetState,
            )
        }
    }
}

/**
 * Renders the sheet body for the current display type. The playback flows and callbacks are used
 * only by the player and queue branches; the comment and web branches use the router, the keyboard
 * controller and the theme.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetContent(
    displayType: MutableState<CommentAction>,
    sheetState: ModalBottomSheetState,
    channelTheme: State<ChannelTheme>,
    router: NavActions,
    keyboardController: SoftwareKeyboardController?,
    playbackStateFlow: StateFlow<LanlarixPlaybackState>,
    castStateFlow: StateFlow<Int>,
    castButtonStateFlow: StateFlow<MediaRouteButton?>,
    onUpdateCastMediaRouteButton: (MediaRouteButton) -> Unit,
    playerStateFlow: StateFlow<PlayerState>,
    onSeekToPosition: (valueMs: Long) -> Unit,
    onClickPlayPause: () -> Unit,
    onSeekToPreviousClicked: () -> Unit,
    onSeekToNextClicked: () -> Unit,
    onSetPlaybackSpeedClicked: (Float) -> Unit,
    onShuffleModeClicked: () -> Unit,
    onRepeatModeClicked: (WhiteLabelActivity.RepeatMode) -> Unit,
    sleepTimerState: MutableStateFlow<Int>,
    onSetSleepTimerClicked: (Int) -> Unit,
    playListQueueInfoStateFlow: StateFlow<WhiteLabelActivity.PlayListInfoDto>,
    onReorderMediaItemsInPlaylist: (Int, Int) -> Unit,
    onRemoveItemFromPlaylist: (MediaItem) -> Unit,
) {
    // Each show and hide call from the branch callbacks below runs in this scope, because those
    // calls suspend while the sheet animates.
    val scope: CoroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.padding(start = 17.dp, top = 12.dp, end = 17.dp, bottom = 12.dp)) {
        // The draft is remembered above the when, so switching between display types does not
        // reset it. Both composers get the MutableState itself, and their onSubmit receives it
        // too, so the submit handler can read and reset the draft.
        val text: MutableState<String> = remember { mutableStateOf("") }

        // The branches use type checks. Any CommentAction subtype not listed falls to the empty
        // else, which leaves only the bottom spacer.
        when (displayType.value) {
            is CommentAction.CancelComment -> DefaultBottomSheetContent(displayType)
            is CommentAction.NewParentComment -> NewParentComment(
                displayType,
                sheetState,
                scope,
                text,
                channelTheme,
                router,
                keyboardController
            )
            is CommentAction.NewChildComment -> NewChildComment(
                displayType,
                sheetState,
                scope,
                text,
                channelTheme,
                router,
                keyboardController
            )
            is CommentAction.MoreContent -> WebViewContent(displayType, sheetState, channelTheme)
            is CommentAction.RetryComment -> {
                // The player is composed only while the sheet is visible. While hidden, this
                // branch adds nothing, and the player-state subscription below is dropped.
                if (sheetState.isVisible) {
                    // The state is collected inside the visibility check, so the player-state flow
                    // is observed only while the player is on screen.
                    val playerState = playerStateFlow.collectAsState().value
                    PlayerSheet(
                        Modifier,
                        playbackStateFlow,
                        castStateFlow,
                        castButtonStateFlow,
                        onUpdateCastMediaRouteButton,
                        playerState,
                        {
                            // The close callback only hides the sheet and leaves the display type
                            // as it is, so the next show() without a new type reopens the player.
                            scope.launch { sheetState.hide() }
                        },
                        onSeekToPosition,
                        onClickPlayPause,
                        onSeekToPreviousClicked,
                        onSeekToNextClicked,
                        onSetPlaybackSpeedClicked,
                        onShuffleModeClicked,
                        onRepeatModeClicked,
                        sleepTimerState,
                        onSetSleepTimerClicked,
                        {
                            // The media item is read from the flow's current value when the
                            // callback fires, not from a collected snapshot. If nothing is
                            // playing, nothing happens and the sheet stays open.
                            val mediaItem = playbackStateFlow.value.currentMediaItem
                            if (mediaItem != null) {
                                // The content id is derived from the media item by
                                // PlaylistBuilder. When it is null the navigation is skipped, but
                                // the sheet is still hidden below.
                                val contentId = PlaylistBuilder.getContentId(mediaItem)
                                if (contentId != null) {
                                    // Opens the content as audio. The collection id comes from the
                                    // item's "COLLECTION_ID" extra, which must be numeric text
                                    // because toLong is applied. If any link in that chain is
                                    // null, the collection argument is null.
                                    NavActions.NavActionDefaults.navigateToContentsDefault(
                                        router,
                                        contentId.toLong(),
                                        ContentType.AUDIO.name,
                                        playbackStateFlow.value.currentMediaItem?.mediaMetadata?.extras
                                            ?.getString("COLLECTION_ID")?.toLong()
                                    )
                                }
                                // The hide is launched after the navigate call has been made, so
                                // navigation does not wait for the sheet animation to finish.
                                scope.launch { sheetState.hide() }
                            }
                        },
                        {
                            // The sheet swaps to the queue view in place: the type changes first,
                            // then show() keeps the sheet expanded around the new content.
                            displayType.value = CommentAction.PlaylistQueue
                            scope.launch { sheetState.show() }
                        },
                    )
                }
            }
            is CommentAction.PlaylistQueue -> PlaylistQueueSheet(
                {
                    // Going back from the queue sets the type to RetryComment, the player branch
                    // above, and calls show() again so the sheet stays open.
                    displayType.value = CommentAction.RetryComment
                    scope.launch { sheetState.show() }
                },
                playListQueueInfoStateFlow,
                playbackStateFlow,
                playerStateFlow,
                onReorderMediaItemsInPlaylist,
                onRemoveItemFromPlaylist,
                onClickPlayPause,
                onSeekToPreviousClicked,
                onSeekToNextClicked,
                onShuffleModeClicked,
                onRepeatModeClicked,
            )
            else -> {}
        }
        // Every branch, including the empty else, ends with this 50dp bottom gap.
        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Placeholder body for the initial CancelComment state. It shows a fixed title styled as h6.
 */
@Composable
private fun DefaultBottomSheetContent(displayType: MutableState<CommentAction>) {
    Text(
        text = "Default Bottom sheet",
        style = MaterialTheme.typography.h6,
    )
}

/**
 * A dimmed, non-clickable label that stands in for the post button when the draft is empty or no
 * user is known, so the header layout keeps the same width.
 */
@Composable
private fun PostButton(channelTheme: State<ChannelTheme>) {
    Text(
        text = stringResource(R.string.post),
        modifier = Modifier
            .alpha(0.4f)
            .padding(12.dp),
        color = if (channelTheme.value.mode == Mode.Dark) Color.LightGray else Color.DarkGray,
        style = MaterialTheme.typography.button,
    )
}

/**
 * Draft input used by the new-comment composer. Pressing the IME's Send key passes the same draft
 * state to onSend, and the caller decides what to do with it.
 */
@Composable
private fun SearchField(
    channelTheme: State<ChannelTheme>,
    text: MutableState<String>,
    onSend: (MutableState<String>) -> Unit
) {
    // Input is capped at 300 characters by take(300). For example, pasting 305 characters keeps
    // the first 300. The cursor colour follows the system dark setting, while the field and text
    // colours follow the channel mode.
    BasicTextField(
        value = text.value,
        onValueChange = {
            text.value = it.take(300)
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (channelTheme.value.mode == Mode.Dark) Color.DarkGray else Color.LightGray,
                RoundedCornerShape(12)
            )
            .padding(12.dp),
        textStyle = TextStyle(
            color = if (channelTheme.value.mode == Mode.Dark) Color.White else Color.Black,
            fontSize = 16.sp,
        ),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send,
        ),
        keyboardActions = KeyboardActions(onSend = { onSend(text) }),
        cursorBrush = SolidColor(if (isSystemInDarkTheme()) Color.White else Color.Black),
        decorationBox = { innerTextField -> innerTextField() },
    )
}

/**
 * Shows the page for a MoreContent action inside the sheet, with JavaScript enabled. The display
 * type must be MoreContent when this is composed, or the cast below fails.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WebViewContent(
    displayType: MutableState<CommentAction>,
    sheetState: ModalBottomSheetState,
    channelTheme: State<ChannelTheme>
) {
    // The URL is read from the current action on each composition. The update block then loads
    // whatever URL this composition saw.
    val url = (displayType.value as CommentAction.MoreContent).url
    // This one flag drives the overlay below, which is drawn while the flag is false. The web view
    // client receives the same state object.
    val loading = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The factory runs once per view instance and attaches the client that gets the
            // loading state. The update block calls loadUrl and then sets loading back to false,
            // which brings the overlay up again after each load call.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    webViewClient = LoadStateWebViewClient(loading)
                    settings.javaScriptEnabled = true
                }
            }, modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(), update = { webView ->
                webView.loadUrl(url)
                loading.value = false
            })
            // This spacer sits inside the scrolling column, under the web view, in addition to the
            // sheet's own bottom spacer.
            Spacer(Modifier.height(50.dp))
        }

        // overlay with a progress indicator until the page has loaded
        if (!loading.value) {
            // An opaque box in the theme's background colour covers the whole web view, so the
            // page is not seen until the overlay is removed.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            )
            // Centred over the covering box while the overlay is up.
            LoadingIndicator(
                Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Reply composer for a NewChildComment action. It checks for a user value first, and shows the
 * spinner only when there is no user yet and no value has arrived. Its text field is built inline
 * with the same settings as SearchField, and both Send and the header post button pass the draft
 * state to the action's onSubmit.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun NewChildComment(
    displayType: MutableState<CommentAction>,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    text: MutableState<String>,
    channelTheme: State<ChannelTheme>,
    router: NavActions,
    keyboardController: SoftwareKeyboardController?,
) {
    // Precondition: the display type is NewChildComment. Its primary colour and onSubmit are read
    // from this cast value.
    val actualItem = displayType.value as CommentAction.NewChildComment

    // viewModel() returns the ContentsViewModel scoped to the nearest ViewModelStoreOwner, so
    // repeated compositions get the same instance and the same authRepository.
    val viewModel: ContentsViewModel = viewModel()
    // This flag tells "no emission yet", where the spinner shows, apart from "emitted null", where
    // the login prompt shows.
    val userLoaded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val parentCommentResponse: MutableState<User?> = remember { mutableStateOf(null) }
    // The key changes on each recomposition, so the user-state collection is cancelled and
    // restarted every time; a stable key such as Unit would collect once. Until the first value
    // arrives, the loading indicator is shown below instead of the input field; after it, a null
    // user leads to the login prompt.
    LaunchedEffect(Date().time) { // the current time as key restarts the collection on every recomposition
        viewModel.authRepository.userState().collectLatest {
            parentCommentResponse.value = it
            userLoaded.value = true
        }
    }

    // Header row: cancel on the left, a centred title that takes the remaining width, and the post
    // action on the right.
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = {
                keyboardController?.hide()
                scope.launch { sheetState.hide() }
            }
        ) {
            Text(
                text = stringResource(R.string.cancel),
                color = actualItem.materialThemePrimaryColor,
                style = MaterialTheme.typography.button,
            )
        }
        Text(
            text = stringResource(R.string.reply),
            modifier = Modifier.weight(1f),
            color = if (channelTheme.value.mode == Mode.Dark) Color.White else Color.Black,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // The post action is live only with a known user and a non-empty draft. For example, an
        // empty draft shows the dimmed label, while "Hi" shows a button that hides the keyboard
        // and calls onSubmit.
        parentCommentResponse.value?.let {
            if (text.value.isEmpty()) {
                PostButton(channelTheme)
            } else {
                TextButton(
                    onClick = {
                        keyboardController?.hide()
                        actualItem.onSubmit(text)
                    }
                ) {
                    Text(
                        text = stringResource(R.string.post),
                        color = actualItem.materialThemePrimaryColor,
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        } ?: PostButton(channelTheme)
    }
    Spacer(Modifier.height(12.dp))

    // With a known user, the input field appears only if the checks below pass; otherwise the
    // verify prompt appears.
    parentCommentResponse.value?.let {
        // The user name is looked up under the channel name from ChannelConfig.requireInstance().
        // A missing entry becomes "", which fails the check that follows, as does a name equal to
        // the userId.
        val channelName = it.usernamesByChannelUniqueName[ChannelConfig.requireInstance().channelName] ?: ""
        // commenting needs a verified e-mail and a chosen user name
        if (it.emailVerified && channelName.isNotEmpty() && channelName != it.userId) {
            BasicTextField(
                value = text.value,
                onValueChange = {
                    text.value = it.take(300)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (channelTheme.value.mode == Mode.Dark) Color.DarkGray else Color.LightGray,
                        RoundedCornerShape(12)
                    )
                    .padding(12.dp),
                textStyle = TextStyle(
                    color = if (channelTheme.value.mode == Mode.Dark) Color.White else Color.Black,
                    fontSize = 16.sp,
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(onSend = {
                    keyboardController?.hide()
                    actualItem.onSubmit(text)
                }),
                cursorBrush = SolidColor(if (isSystemInDarkTheme()) Color.White else Color.Black),
                decorationBox = { innerTextField -> innerTextField() },
            )
        } else {
            // A blue notice with the same text and profile link as VerifyEmailPrompt, shown here
            // when the e-mail or channel-name check fails.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Color.Blue,
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        text = stringResource(R.string.new_comment_verify_email_required),
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(Modifier.padding(5.dp))
                    Text(
                        text = stringResource(R.string.new_comment_verify_email_required_line1),
                        style = MaterialTheme.typography.body1,
                    )
                    Text(
                        text = stringResource(R.string.new_comment_verify_email_required_line2),
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(Modifier.padding(5.dp))
                    Text(
                        text = stringResource(R.string.edit_user_profile),
                        modifier = Modifier
                            .background(Color(0x44000000), RoundedCornerShape(5.dp))
                            .padding(7.dp)
                            .clickable {
                                scope.launch { sheetState.hide() }
                                // The hide runs as a launched coroutine, so the router moves to
                                // profile settings at once while the sheet animates closed.
                                router.navigateToSettingsProfile()
                            },
                        color = Color.Black,
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        }
    } ?: if (userLoaded.value) LoginToCommentPrompt(actualItem.materialThemePrimaryColor, channelTheme) {
        // The prompt's login action hides the sheet and goes to the auth screen. It is reached
        // only once a value has arrived and that value was null.
        scope.launch { sheetState.hide() }
        router.navigateToAuth()
    } else Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
    ) {
        // Shown until the first user value arrives from the collection above.
        LoadingIndicator(
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }
}

/**
 * Composer for a new top-level comment. It shows the spinner until the first user value arrives,
 * then shows the SearchField, the verify-email prompt or the login prompt depending on that value.
 * Its header and checks match the reply composer, and its Send action hands the draft to the
 * NewParentComment action's onSubmit.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun NewParentComment(
    displayType: MutableState<CommentAction>,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    text: MutableState<String>,
    channelTheme: State<ChannelTheme>,
    router: NavActions,
    keyboardController: SoftwareKeyboardController?,
) {
    // The same ContentsViewModel lookup as in the reply composer, used only for its
    // authRepository.
    val viewModel: ContentsViewModel = viewModel()
    val userLoaded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val parentCommentResponse: MutableState<User?> = remember { mutableStateOf(null) }
    // Precondition: the display type is NewParentComment. The cast value supplies the button
    // colour and the submit handler.
    val actualItem = displayType.value as CommentAction.NewParentComment

    LaunchedEffect(Date().time) { // the current time as key restarts the collection on every recomposition
        viewModel.authRepository.userState().collectLatest {
            parentCommentResponse.value = it
            userLoaded.value = true
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = {
                keyboardController?.hide()
                scope.launch { sheetState.hide() }
            }
        ) {
            Text(
                text = stringResource(R.string.cancel),
                color = actualItem.materialThemePrimaryColor,
                style = MaterialTheme.typography.button,
            )
        }
        Text(
            text = stringResource(R.string.new_comment),
            modifier = Modifier.weight(1f),
            color = if (channelTheme.value.mode == Mode.Dark) Color.White else Color.Black,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // The same rule as the reply header: a clickable post only for a known user with a
        // non-empty draft, and the dimmed label otherwise.
        parentCommentResponse.value?.let {
            if (text.value.isEmpty()) {
                PostButton(channelTheme)
            } else {
                TextButton(
                    onClick = {
                        keyboardController?.hide()
                        actualItem.onSubmit(text)
                    }
                ) {
                    Text(
                        text = stringResource(R.string.post),
                        color = actualItem.materialThemePrimaryColor,
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        } ?: PostButton(channelTheme)
    }
    Spacer(Modifier.height(12.dp))

    // The loaded flag is tested before the user value, so the spinner covers the time before the
    // first emission, and a null after that means "not logged in".
    if (userLoaded.value) {
        parentCommentResponse.value?.let {
            val channelName = it.usernamesByChannelUniqueName[ChannelConfig.requireInstance().channelName] ?: ""
            // commenting needs a verified e-mail and a chosen user name
            if (it.emailVerified && channelName.isNotEmpty() && channelName != it.userId) {
                // onSend gets the draft state back from SearchField and forwards it unchanged to
                // onSubmit, after hiding the keyboard.
                SearchField(
                    channelTheme = channelTheme,
                    text = text,
                    onSend = { message ->
                        keyboardController?.hide()
                        actualItem.onSubmit(message)
                    }
                )
            } else {
                // Shown when the e-mail is unverified or the channel user name is missing or equal
                // to the userId.
                VerifyEmailPrompt(router, scope, sheetState)
            }
        } ?: LoginToCommentPrompt(actualItem.materialThemePrimaryColor, channelTheme) {
            // The sheet hides while the router opens the auth screen.
            scope.launch { sheetState.hide() }
            router.navigateToAuth()
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            LoadingIndicator(
                Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Blue notice asking the user to verify the e-mail and set a user name. Its link hides the sheet
 * and opens profile settings through the router.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VerifyEmailPrompt(
    router: NavActions,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Blue,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = stringResource(R.string.new_comment_verify_email_required),
                style = MaterialTheme.typography.body1,
            )
            Spacer(Modifier.padding(5.dp))
            Text(
                text = stringResource(R.string.new_comment_verify_email_required_line1),
                style = MaterialTheme.typography.body1,
            )
            Text(
                text = stringResource(R.string.new_comment_verify_email_required_line2),
                style = MaterialTheme.typography.body1,
            )
            Spacer(Modifier.padding(5.dp))
            Text(
                text = stringResource(R.string.edit_user_profile),
                modifier = Modifier
                    .background(Color(0x44000000), RoundedCornerShape(5.dp))
                    .padding(7.dp)
                    .clickable {
                        scope.launch { sheetState.hide() }
                        router.navigateToSettingsProfile()
                    },
                color = Color.Black,
                style = MaterialTheme.typography.button,
            )
        }
    }
}

/**
 * Centred message with a login button. The button's action comes entirely from onLogin, which both
 * composers pass in to hide the sheet and go to auth.
 */
@Composable
private fun LoginToCommentPrompt(
    color: Color,
    channelTheme: State<ChannelTheme>,
    onLogin: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.please_login_to_post_a_comment),
            color = if (channelTheme.value.mode == Mode.Dark) Color.LightGray else Color.Gray,
            style = MaterialTheme.typography.h6,
        )
        Spacer(Modifier.height(12.dp))

        // The button is clipped to 5dp rounded corners and filled with the theme's primary colour
        // behind a rectangular shape.
        Button(
            onClick = { onLogin() },
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(MaterialTheme.colors.primary),
            shape = RectangleShape,
        ) {
            Text(text = stringResource(R.string.login))
        }
    }
}
