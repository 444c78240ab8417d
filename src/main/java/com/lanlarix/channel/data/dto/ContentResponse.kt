/*
 * Serializable wrapper whose single content field holds one ContentDto.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentResponse(
    val content: ContentDto
)
