/*
 * A collection's full details; of its fields, only contents has a default, taking null when the
 * payload omits it.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CollectionDetailDto(
    val id: Long,
    val title: String?,
    val description: String?,
    val collectionImage: CoverImageDto?,
    val isNews: Boolean?,
    val contentType: ContentTypeDto?,
    val performers: List<String>?,
    val contents: List<ContentDto>? = null,
)
