package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.nav.NavActions
import app.settings.UserProfileScreen
import theme.ChannelTheme

/**
 * The "comment_profile" destination: the user's profile, where the channel username needed for
 * commenting is set. Nothing is to be undone here when the user turns out to be logged out; the
 * profile screen then opens the login.
 */
@Composable
fun CommentProfileContent(themeMode: State<ChannelTheme>, router: NavActions, modifier: Modifier) {
    // The empty lambda as second argument means that callback does nothing from this destination.
    UserProfileScreen(themeMode, {}, router, modifier)
}
