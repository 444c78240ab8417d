/*
 * Builds a "More" screen of titled link cards whose items either open a shared bottom sheet, open
 * an external invite, or appear locked. renderMoreSheet loads the links from MoreViewModel and the
 * user from ContentsViewModel's auth repository once, then passes both to renderLinkList.
 * renderLinkList calls renderLink for each link group. renderLink picks a row type for each item
 * from the user's subscriptions. The sheet state and the CommentAction state are passed down to
 * every action row, and a tap sets the action before the sheet is shown.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.home.ui

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.lanlarix.channel.data.dto.MobileLink
import com.lanlarix.channel.data.dto.MobileLinkItem
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import com.lanlarix.whitelabel.ui.home.MoreViewModel

import app.channel.state.FetchMobileLinksState
import app.channel.ChannelConfig
import app.nav.NavActions
import app.ui.loading.LoadingView
import app.ui.main.CommentAction
import app.ui.toolbar.TopBar

import ui.theme.getExtendedColors

import kotlinx.coroutines.launch

@Composable
fun renderLink(
  link: MobileLink,
  userState: MutableState<User?>,
  sheetState: ModalBottomSheetState,
  sheetDisplayTypeState: MutableState<CommentAction>,
) {
  Text(
    text = link.title,
    modifier = Modifier.fillMaxWidth().padding(12.dp, 24.dp, 12.dp, 12.dp),
    style = MaterialTheme.typography.h6,
  )
  Box(modifier = Modifier.padding(horizontal = 12.dp)) {
    Column(
      modifier = Modifier.background(getExtendedColors().cardBackground, RoundedCornerShape(9.dp)),
    ) {
      // Items keep their list order, and each becomes either a tappable row or a locked row. The
      // free check is a prefix match: with channel name "abc", a bundle named "abcfree_x"
      // qualifies.
      for (item in link.items) {
        // Items of the channel's free bundle are open to everyone
        if (item.bundleUniqueNames.any { it.startsWith(ChannelConfig.requireInstance().channelName + "free") }) {
          renderActionItem(item, sheetState, sheetDisplayTypeState)
        } else {
          // Otherwise the user needs a subscription to one of the item's bundles
          val subscribed = item.bundleUniqueNames.any { bundleName ->
            userState.value?.productSubscriptions?.any { it.productUniqueName == bundleName } == true
          }
          // Until the user is loaded, or if loading failed, userState is null, so the check is
          // false and every non-free item shows locked. Once userState is set, recomposition
          // re-runs this check.
          if (subscribed) {
            renderActionItem(item, sheetState, sheetDisplayTypeState)
          } else {
            renderLockedItem(item)
          }
        }
      }
    }
  }
}

@Composable
fun renderLockedItem(
  item: MobileLinkItem,
) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(17.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = item.title ?: "",
      modifier = Modifier.weight(1.0f),
      style = MaterialTheme.typography.h2,
    )
    Icon(
      imageVector = Icons.Filled.Lock,
      contentDescription = "next",
    )
  }
}

@Composable
fun renderActionItem(
  item: MobileLinkItem,
  sheetState: ModalBottomSheetState,
  sheetDisplayTypeState: MutableState<CommentAction>,
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // While the sheet is open, Back hides the sheet instead of leaving the screen; every action row
  // registers this same handler.
  BackHandler(enabled = sheetState.isVisible) {
    scope.launch { sheetState.hide() }
  }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable {
        val url = item.url
        // Only URLs with this exact prefix take the external path; all other non-null URLs go to
        // the sheet.
        if (url != null && url.startsWith("https://discord.gg/")) {
          // Discord links always open the community invite outside the app
          context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/exampleInvite")))
        } else if (sheetState.isVisible) {
          scope.launch { sheetState.hide() }
        } else {
          // Items without a URL do nothing when tapped, unless the sheet is open.
          item.url?.let {
            // The display type is set before show() is launched, so the sheet opens with this
            // item's URL.
            sheetDisplayTypeState.value = CommentAction.MoreContent(it)
            scope.launch { sheetState.show() }
          }
        }
      }
      .padding(17.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = item.title ?: "",
      modifier = Modifier.weight(1.0f),
      style = MaterialTheme.typography.h2,
    )
    Icon(
      imageVector = Icons.Filled.KeyboardArrowRight,
      contentDescription = "next",
    )
  }
}

@Composable
fun renderMoreSheet(
  sheetState: ModalBottomSheetState,
  sheetDisplayTypeState: MutableState<CommentAction>,
  router: NavActions,
) {
  Scaffold(
    topBar = { renderHeader(router) },
  ) {
    val moreViewModel: MoreViewModel = hiltViewModel()
    // Starting with loading = true shows the loading view until the view model's first emission.
    val state = moreViewModel.mobileLinksState.collectAsState(FetchMobileLinksState(loading = true))
    val contentsViewModel: ContentsViewModel = hiltViewModel()
    val userState = remember { mutableStateOf<User?>(null) }
    // The true key runs this block only when the composable first enters composition, not on
    // recomposition. The links fetch is started first, and then the user is requested. A failed
    // user result becomes null through getOrNull, which keeps non-free items locked.
    LaunchedEffect(true) {
      moreViewModel.fetchMobileLinks()
      userState.value = contentsViewModel.authRepository.fetchUser().getOrNull()
    }
    Box(modifier = Modifier.fillMaxSize().padding(it)) {
      val links = state.value.mobileLinks
      // Links stay hidden while they are null, which leaves only the loading view visible.
      if (links != null) {
        renderLinkList(links, userState, sheetState, sheetDisplayTypeState)
      }
      // The loading view is drawn after the list in the same Box, so it covers the list whenever
      // both are present.
      if (state.value.loading) {
        LoadingView(Modifier.fillMaxSize())
      }
    }
  }
}

@Composable
fun renderLinkList(
  links: List<MobileLink>,
  userState: MutableState<User?>,
  sheetState: ModalBottomSheetState,
  sheetDisplayTypeState: MutableState<CommentAction>,
) {
  // The whole list scrolls as one column, and cards are stacked in the order of the links list.
  Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
    for (link in links) {
      renderLink(link, userState, sheetState, sheetDisplayTypeState)
    }
    // Adds room below the last card so it can scroll clear of the screen's bottom edge.
    Spacer(modifier = Modifier.height(90.dp))
  }
}

@Composable
fun renderHeader(router: NavActions) {
  TopBar(
    { Text(text = stringResource(id = R.string.more)) },
    Modifier.fillMaxWidth(),
    {
      // Back in the top bar pops the navigation stack. It does not close the sheet.
      IconButton(onClick = { router.navigateUp() }) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
      }
    },
    MaterialTheme.colors.surface,
  )
}
