/*
 * Serializable channel reference whose id, domain and unique name may each be null.
 */
package com.lanlarix.auth.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class ChannelIdentifier(val channelId: Long?, val domain: String?, val uniqueName: String?)
