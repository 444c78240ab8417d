/*
 * One page of categories, each carrying its own list of collections.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    val categories: List<CategoryDto>,
    val page: PageDto,
)
