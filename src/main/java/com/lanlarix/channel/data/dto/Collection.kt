package com.lanlarix.channel.data.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A collection in search results; as one of a content's collections it has only id, title and
 * collectionImage.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Collection(
    val id: Long,
    val title: String?,
    val name: String? = null,
    val contentType: String? = null,
    @JsonNames("collectionImage")
    val image: CoverImageDto? = null,
    val performers: List<String>? = null,
)
