package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a cover can be built from its url alone.
 */
@Serializable
data class CoverImageDto(
    val caption: String? = null,
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null,
    val imageUrl: String? = null,
)
