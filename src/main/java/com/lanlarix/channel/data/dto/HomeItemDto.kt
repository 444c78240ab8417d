package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * type tells whether data names a content or a collection.
 */
@Serializable
data class HomeItemDto(
    val type: HomeItemTypeDto,
    val data: NewHomeItemDataDto,
)
