/*
 * Serializable wrapper holding a list of ContentDto entries under items.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentsResponse(
    val items: List<ContentDto>
)
