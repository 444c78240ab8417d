package com.lanlarix.channel.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both dimensions arrive, the width as ivWidth and the height as ivHeight.
 */
@Serializable
data class ChannelLogoResponse(
    val id: Long,
    val imageUrl: String,
    @SerialName("ivHeight") val imageHeight: Int,
    @SerialName("ivWidth") val imageWidth: Int,
)
