package app.remote

import app.channel.ChannelConfig
import app.push.PushNotificationUpdateRequest
import com.lanlarix.auth.dto.UserService
import com.lanlarix.auth.dto.common.ChannelIdentifier
import com.lanlarix.auth.dto.notification.PushNotificationUpdateRequest as DeviceRequest

/**
 * Registers this device's push token with the server (PUT v1/user/device). Without a channel in
 * the request, the configured channel is named.
 */
class RemoteSource(private val userService: UserService) {

    /**
     * A null guid is sent as an empty string. A request without a channel names the configured
     * one. Returns the service's response string.
     */
    suspend fun updatePushNotificationToken(guid: String?, request: PushNotificationUpdateRequest): String =
        userService.updateUserDevicePushNotificationRegistrationToken(
            guid.orEmpty(),
            DeviceRequest(
                ChannelIdentifier(null, null, request.channelIdentifier ?: ChannelConfig.requireInstance().channelName),
                request.pushNotificationToken
            )
        )
}
