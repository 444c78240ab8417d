/*
 * Opens the collections destination for a clicked collection. It passes the collection's ID and
 * the page type read from state at click time as text; a null page type becomes the text "null".
 */
package routes

import androidx.compose.runtime.State
import com.lanlarix.channel.data.dto.CollectionDto
import app.nav.NavActions

class CollectionSelectAction(
    private val pageState: State<String?>,
    private val repository: NavActions,
) : (CollectionDto) -> Unit {
    override operator fun invoke(collection: CollectionDto) {
        NavActions.NavActionDefaults.navigateToCollectionsDefault(
            collection.id,
            repository,
            pageState.value.toString()
        )
    }
}
