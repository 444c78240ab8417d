/*
 * All link groups of one response, in the order received.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileLinksResponse(
    val mobileLinks: List<MobileLink>,
)
