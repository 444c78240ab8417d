/*
 * Encodes a string list as a JSON array with the default kotlinx Json and decodes it back, so
 * commas inside strings survive the round trip.
 */
package typeconverters

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object StringListConverter {
    fun encodeStringList(stringList: List<String>): String {
        return Json.encodeToString(stringList)
    }

    fun decodeStringList(
        listStr: String
    ): List<String> {
        return Json.decodeFromString(listStr)
    }
}
