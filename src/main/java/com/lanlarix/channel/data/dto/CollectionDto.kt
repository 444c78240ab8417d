package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A collection as listed in a category; name and poster repeat title and collectionImage.
 */
@Serializable
data class CollectionDto(
    val id: Long,
    val title: String?,
    val description: String?,
    val contentType: ContentTypeDto?,
    val collectionImage: CoverImageDto?,
    val performers: List<String>?,
    val name: String?,
    val poster: CoverImageDto?,
)
