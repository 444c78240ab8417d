/*
 * Serializable value holding a logo's id, image URL, and the image's height and width.
 */
package com.lanlarix.localsource.entity.channel

import kotlinx.serialization.Serializable

@Serializable
data class ChannelLogo(
        val id: Long,
        val imageUrl: String,
        val imageHeight: Int,
        val imageWidth: Int
)
