package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A titled group of links.
 */
@Serializable
data class MobileLink(
    val title: String,
    val items: List<MobileLinkItem>,
)
