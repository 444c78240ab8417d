/*
 * Serializable data record describing one content item.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * Only collectionId has a default, so under default Json settings it alone may be omitted.
 */
@Serializable
data class NewHomeItemDataDto(

    val collectionId: Long? = null,
    val contentType: ContentTypeDto,
    val coverImage: CoverImageDto?,
    val id: Long,
    val publishDate: Long,
    val subtitle: String?,
    val title: String,
)
