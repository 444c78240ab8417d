/*
 * Opens the collections destination for a clicked collection, passing its ID and the page type as
 * text. Because the State is read only on click, the latest value is always used.
 */
package routes

import androidx.compose.runtime.State
import com.lanlarix.channel.data.dto.CollectionDto
import app.nav.NavActions

class CollectionSelectActionAlt(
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
