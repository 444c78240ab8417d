/*
 * Carries one titled entry each for the articles, audio and video content tabs, all three required
 * when decoding.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChannelContentTabDetailsResponse(
    val articles: ChannelContentTabTypeResponse,
    val audio: ChannelContentTabTypeResponse,
    val video: ChannelContentTabTypeResponse,
)
