/*
 * Flattens maps into key=value pairs joined by "||", with "" for an empty map, and splits them
 * back. A value containing "=" is cut at its first "=", and a pair with no "=" makes decoding
 * throw at list[1]. The boolean decoder maps only "true" to true, so "a=true||b=yes" gives a to
 * true and b to false. For duplicate keys, the last pair wins.
 */
package typeconverters

internal class MapConverter {
    fun encodeMap(map: Map<*, *>): String {
        return if (map.isEmpty()) {
            ""
        } else {
            map.entries.joinToString("||") { "${it.key}=${it.value}" }
        }
    }

    fun encodeMapVariant(map: Map<String, String>): String {
        return if (map.isEmpty()) {
            ""
        } else {
            map.entries.joinToString("||") { "${it.key}=${it.value}" }
        }
    }

    fun decodeMapBooleans(string: String): Map<String, Boolean> {
        return if (string.isEmpty()) {
            emptyMap()
        } else {
            string.split("||").map {
                val (first, second) = it.split("=").let { list -> list[0] to list[1] }
                first to when (second) {
                    "true" -> true
                    "false" -> false
                    else -> false
                }
            }.toMap()
        }
    }

    fun decodeMap(string: String): Map<String, String> {
        return if (string.isEmpty()) {
            emptyMap()
        } else {
            string.split("||").map {
                it.split("=").let { list -> list[0] to list[1] }
            }.toMap()
        }
    }

    companion object
}
