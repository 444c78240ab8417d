/*
 * Stores longs as comma-joined text, with "" for an empty list; decoding drops any piece that is
 * not a valid long, so "1,x,3" yields [1, 3].
 */
package typeconverters

internal class LongListConverter {
    fun encodeLongList(longList: List<Long>): String {
        return if (longList.isEmpty()) "" else longList.joinToString(",")
    }

    fun decodeLongList(listStr: String): List<Long> {
        return if (listStr.isEmpty()) {
            emptyList()
        } else {
            listStr.split(",").mapNotNull { it.toLongOrNull() }
        }
    }

    companion object
}
