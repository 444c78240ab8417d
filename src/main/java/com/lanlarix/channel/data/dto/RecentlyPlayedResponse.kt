/*
 * Top-level response wrapping the decoded list of recently played entries.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyPlayedResponse(
    val items: List<RecentlyPlayedItemDto>,
)
