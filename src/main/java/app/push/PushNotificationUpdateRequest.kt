/*
 * A serializable request body that pairs a push token with an optional channel identifier.
 */
package app.push

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationUpdateRequest(
    val channelIdentifier: String? = null,
    val pushNotificationToken: String
)
