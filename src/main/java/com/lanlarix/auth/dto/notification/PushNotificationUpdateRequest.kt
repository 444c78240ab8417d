/*
 * Serializable request body carrying a channel identifier together with a push notification token.
 */
package com.lanlarix.auth.dto.notification

import com.lanlarix.auth.dto.common.ChannelIdentifier
import kotlinx.serialization.Serializable

@Serializable data class PushNotificationUpdateRequest(
    val channelIdentifier: ChannelIdentifier,
    val pushNotificationToken: String,
)
