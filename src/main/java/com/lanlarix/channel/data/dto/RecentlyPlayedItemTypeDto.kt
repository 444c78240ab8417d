/*
 * Enumerates the kinds a recently played entry can have; only CONTENT exists.
 */
package com.lanlarix.channel.data.dto

enum class RecentlyPlayedItemTypeDto {
    CONTENT
}
