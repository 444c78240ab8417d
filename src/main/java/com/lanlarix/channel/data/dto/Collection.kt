package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A collection in search results; as one of a content's collections it has only id, title and
 * collectionImage.
 */
@Serializable
data class Collection(
    val id: Long,
    val title: String?,
    val name: String? = null,
    val contentType: String? = null,
    val image: CoverImageDto? = null,
    val performers: List<String>? = null,
)
