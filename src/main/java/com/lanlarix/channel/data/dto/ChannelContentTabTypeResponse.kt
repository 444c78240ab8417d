/*
 * Holds a single tab's title, used for each of the articles, audio and video entries.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChannelContentTabTypeResponse(
    val title: String
)
