/*
 * Decoded category payload: the category may be null, but a page must always be present.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val category: CategoryDto?,
    val page: PageDto,
)
