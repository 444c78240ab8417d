/*
 * A category whose id, title and type may be null, but whose collections cannot.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    val id: Long?,
    val title: String?,
    val contentType: ContentTypeDto?,
    val collections: List<CollectionDto>,
)
