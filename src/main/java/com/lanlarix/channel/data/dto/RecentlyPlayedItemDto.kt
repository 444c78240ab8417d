/*
 * Pairs an entry's kind tag with its field data.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyPlayedItemDto(
    val type: RecentlyPlayedItemTypeDto,
    val data: RecentlyPlayedItemDataDto,
)
