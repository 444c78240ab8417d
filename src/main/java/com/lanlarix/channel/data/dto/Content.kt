package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A content in search results, shown once in each of its collections.
 */
@Serializable
data class Content(
    val id: Long,
    val title: String?,
    val name: String,
    val contentType: String?,
    val image: CoverImageDto?,
    val performers: List<String>?,
    val collections: List<Collection>?,
)
