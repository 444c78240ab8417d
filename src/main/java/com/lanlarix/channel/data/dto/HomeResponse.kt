/*
 * Home sections in payload order, each holding typed items.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class HomeResponse(
    val sections: List<HomeSectionDto>,
)
