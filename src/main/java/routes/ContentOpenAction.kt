/*
 * Decides where a clicked content item leads. Accessible items are routed by their source, while
 * inaccessible ones send logged-out users to auth and everyone else to the contents page. The
 * collection, query and auth states are all read only at click time.
 */
package routes

import androidx.compose.runtime.State
import app.auth.AuthState
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.channel.ContentSource
import app.nav.NavActions
import app.channel.state.CollectionState

class ContentOpenAction(
    private val onLanlarixOpen: (ContentDto, CollectionDetailDto?) -> Unit,
    private val detailState: State<CollectionState?>,
    private val queryState: State<String?>,
    private val repository: NavActions,
    private val accessState: State<AuthState>,
) : (ContentDto) -> Unit {
    override operator fun invoke(content: ContentDto) {
        // Only an explicit true counts as accessible; a null or false flag takes the else branch.
        if (content.isAccessible == true) {
            // Items from this source go to the first callback together with the current
            // collection, which may be null. An accessible item whose source matches neither enum
            // name leads nowhere.
            if (content.source == ContentSource.LANLARIX.name) {
                onLanlarixOpen(content, detailState.value?.collection)
            } else if (content.source == ContentSource.EXTERNAL.name) {
                NavActions.NavActionDefaults.navigateToContentsDefault(
                    repository,
                    content.id,
                    queryState.value.toString(),
                    detailState.value?.collection?.id
                )
            }
        } else {
            // Users who are not logged out still reach the contents page, even though the item is
            // inaccessible.
            if (accessState.value == AuthState.LoggedOut) {
                repository.navigateToAuth()
            } else {
                NavActions.NavActionDefaults.navigateToContentsDefault(
                    repository,
                    content.id,
                    queryState.value.toString(),
                    detailState.value?.collection?.id
                )
            }
        }
    }
}
