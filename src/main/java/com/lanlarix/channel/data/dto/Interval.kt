package com.lanlarix.channel.data.dto

/**
 * A plan's billing interval by its one-letter id.
 */
enum class Interval(val id: Char) {
    Monthly('M'),
    Yearly('Y'),
    ONCE('O');

    /**
     * ids must stay distinct; with a duplicate, the first constant declared wins.
     */
    companion object {
        /**
         * Returns null for an unknown id.
         */
        fun fromID(id: Char) = values().firstOrNull { it.id == id }
    }
}
