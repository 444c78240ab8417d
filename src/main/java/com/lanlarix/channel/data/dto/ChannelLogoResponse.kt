package com.lanlarix.channel.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both dimensions arrive under their crossed wire names.
 */
@Serializable
data class ChannelLogoResponse(
    val id: Long,
    val imageUrl: String,
    // The wire names are crossed relative to the property names.
    @SerialName("ivWidth") val imageHeight: Int,
    @SerialName("ivHeight") val imageWidth: Int,
)
