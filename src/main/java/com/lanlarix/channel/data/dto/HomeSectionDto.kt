/*
 * A titled section whose items may mix contents and collections.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class HomeSectionDto(
    val id: Long,
    val title: String?,
    val items: List<HomeItemDto>,
)
