/*
 * Converts an int list to a JSON array string and back with the default kotlinx Json instance;
 * malformed input makes decoding throw.
 */
package typeconverters

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object IntegerListConverter {
    fun encodeIntList(integerList: List<Int>): String {
        return Json.encodeToString(integerList)
    }

    fun decodeIntList(
        intStr: String
    ): List<Int> {
        return Json.decodeFromString(intStr)
    }
}
