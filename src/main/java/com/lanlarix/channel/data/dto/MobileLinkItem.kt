package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * bundleUniqueNames lists the bundles whose subscribers may open the link.
 */
@Serializable
data class MobileLinkItem(
    val title: String?,
    val url: String?,
    val bundleUniqueNames: List<String>,
)
