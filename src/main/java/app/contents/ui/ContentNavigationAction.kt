/*
 * Returns an action that logs the content and collection ids at error level and then navigates to
 * the contents screen for that content.
 */
package app.contents.ui

import android.util.Log
import app.nav.NavActions
import com.lanlarix.channel.data.dto.Collection
import com.lanlarix.channel.data.dto.Content

internal fun ContentNavigationAction(
    content: Content,
    collection: Collection,
    navigator: NavActions
): () -> Unit {
    return {
        Log.e(
            "TESTX",
            "navigate to content with content id ${content.id} content type ${collection.contentType} collection id ${collection.id}"
        )
        // A null content type is passed as an empty string, while the first two arguments are
        // fixed at null and false.
        navigator.navigateToContents(
            null,
            false,
            content.id,
            collection.contentType.orEmpty(),
            collection.id
        )
    }
}
