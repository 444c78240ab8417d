/*
 * Serializable collection record with an id, a title and an optional cover image.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentCollection(
    val collectionImage : CoverImageDto?,
    val id : Long,
    val title : String
)
