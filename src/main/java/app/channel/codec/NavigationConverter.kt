/*
 * Stores a ContentNavigation list as a JSON string, writing an empty list as the empty string
 * instead of a JSON array.
 */
package app.channel.codec

import com.lanlarix.localsource.entity.channel.ContentNavigation
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object NavigationConverter {
    fun encodeNavigations(navigations: List<ContentNavigation>): String {
        return if (navigations.isEmpty()) "" else Json.encodeToString(navigations)
    }

    fun decodeNavigations(navigationsStr: String): List<ContentNavigation> {
        // An empty string decodes to an empty list, which mirrors encodeNavigations.
        return if (navigationsStr.isEmpty()) {
            emptyList()
        } else {
            Json.decodeFromString<List<ContentNavigation>>(navigationsStr)
        }
    }
}
