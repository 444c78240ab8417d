/*
 * Holds one recently played entry's fields; decoding needs contentType, id and title, since only
 * they lack defaults.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyPlayedItemDataDto(
    val collectionId: Long? = null,
    val contentType: ContentTypeDto,
    val coverImage: CoverImageDto? = null,
    val id: Long,
    val lastPlayedAt: Long? = null,
    val subtitle: String? = null,
    val title: String,
)
