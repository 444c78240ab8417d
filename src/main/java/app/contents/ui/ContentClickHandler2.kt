/*
 * Returns a content click handler that gates on sign-in. When isAccessible is false or null and
 * the user is logged out, it opens auth. Otherwise it navigates to the contents screen, even for
 * inaccessible content if the user is signed in.
 */
package app.contents.ui

import androidx.compose.runtime.State
import app.auth.AuthState
import app.channel.state.CollectionState
import app.nav.NavActions
import com.lanlarix.channel.data.dto.ContentDto

internal fun ContentClickHandler2(
    accessState: State<AuthState>,
    titleState: State<String?>,
    collectionState: State<CollectionState?>,
    navigator: NavActions
): (ContentDto) -> Unit {
    return { content ->
        if (content.isAccessible != true && accessState.value == AuthState.LoggedOut) {
            if (content.isAccessible != true && accessState.value == AuthState.LoggedOut) {
                navigator.navigateToAuth()
            }
        } else {
            // A null title becomes the text "null" through toString, and the collection id is null
            // when either the state or its collection is missing.
            NavActions.NavActionDefaults.navigateToContentsDefault(navigator,
                content.id,
                titleState.value.toString(),
                collectionState.value?.collection?.id
            )
        }
    }
}
