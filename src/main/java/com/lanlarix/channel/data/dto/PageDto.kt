/*
 * Serializable pair of required integers, limit and since, neither having a default value.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PageDto(
    val limit: Int,
    val since: Int
)
