/*
 * Describes the user account HTTP API as a Retrofit interface, covering login and registration,
 * profile, email and password flows, streaming and download URLs, subscriptions, push tokens, logs
 * and attachments. Each suspend method sends one request whose path, query and header values come
 * from its parameters. Retrofit omits any query or header whose argument is null, so the null
 * defaults drop those values from the request. The companion constants name the headers and path
 * placeholders shared across annotations.
 */
package com.lanlarix.auth.dto

import com.lanlarix.auth.dto.auth.ExecuteResetPasswordRequest
import com.lanlarix.auth.dto.auth.ExecuteVerifyEmailRequest
import com.lanlarix.auth.dto.auth.LoginRequest
import com.lanlarix.auth.dto.auth.LoginResponse
import com.lanlarix.auth.dto.auth.VerifyEmailRequest
import com.lanlarix.auth.dto.download.DownloadURLResponse
import com.lanlarix.auth.dto.notification.PushNotificationUpdateRequest
import com.lanlarix.auth.dto.streaming.StreamingExtension
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import com.lanlarix.auth.dto.user.DeleteAccountRequest
import com.lanlarix.auth.dto.user.GetAttachmentDownloadUrlResponse
import com.lanlarix.auth.dto.user.PostListOfLogsRequestBody
import com.lanlarix.auth.dto.user.UpdateUserRequest
import com.lanlarix.auth.dto.user.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Where the return type is not Response, a non-2xx status makes the suspend call throw
 * HttpException, and the body is decoded into the declared type.
 */
interface UserService {
    @GET("v1/user")
    suspend fun fetchUser(
        @Query("filterInactiveSubscriptions") filterInactiveSubscriptions: Boolean? = null,
    ): UserResponse

    /**
     * The channel and domain query values are all optional, so a caller may send any mix of them
     * alongside the credentials body and the X-DEVICE-GUID header.
     */
    @POST("v1/user/login")
    suspend fun login(
        @Header(DeviceGuid) deviceGuid: String? = null,
        @Query("channelId") channelId: Long? = null,
        @Query("domain") domain: String? = null,
        @Query("identifierAsLong") identifier: Long? = null,
        @Query("uniqueName") uniqueName: String? = null,
        @Query("channel-uniqueName") channelUniqueName: String? = null,
        @Body request: LoginRequest,
    ): LoginResponse

    @GET("v1/user/logout")
    suspend fun logout()

    /**
     * Takes the same header, query values and body type as login and returns the same response
     * type; only the path differs.
     */
    @POST("v1/user/register")
    suspend fun register(
        @Header(DeviceGuid) deviceGuid: String? = null,
        @Query("channelId") channelId: Long? = null,
        @Query("domain") domain: String? = null,
        @Query("identifierAsLong") identifier: Long? = null,
        @Query("uniqueName") uniqueName: String? = null,
        @Query("channel-uniqueName") channelUniqueName: String? = null,
        @Body request: LoginRequest,
    ): LoginResponse

    /**
     * The type and channelIdentifier query values are required. The Authorization value travels as
     * a query parameter, not as an HTTP header.
     */
    @GET("v1/user/streaming/{contentId}")
    suspend fun fetchUserStreamingTrackId(
        @Path("contentId") contentId: Long,
        @Query("type") type: StreamingProtocol,
        @Query("channelIdentifier") channelIdentifier: String,
        @Query("maxQuality") maxQuality: String? = null,
        @Query("cookies") cookies: Boolean? = null,
        @Query("cookiesRedirect") cookiesRedirect: Boolean? = null,
        @Query("Authorization") authorization: String? = null,
    ): StreamingURLResponse

    @GET("v1/user/streaming/video/{videoId}")
    suspend fun fetchUserStreamingVideoId(
        @Path("videoId") videoId: Long,
        @Query("videoType") videoType: StreamingProtocol,
        @Query("cookies") cookies: Boolean? = null,
    ): StreamingURLResponse

    @PUT("v1/user")
    suspend fun updateUser(
        @Body request: UpdateUserRequest,
    ): UserResponse

    /**
     * Here deviceGuid is non-null, so the X-DEVICE-GUID header is always sent.
     */
    @GET("v1/user/download/{contentId}")
    suspend fun fetchUserDownloadContentId(
        @Header(DeviceGuid) deviceGuid: String,
        @Path(ContentId) contentId: Long,
        @Query("channelIdentifier") channelIdentifier: String,
    ): DownloadURLResponse

    @POST("v1/user/verify-email-request")
    suspend fun requestVerifyEmail(
        @Body request: VerifyEmailRequest,
    )

    @POST("v1/user/verify-email")
    suspend fun executeVerifyEmail(
        @Body request: ExecuteVerifyEmailRequest,
    )

    @POST("v1/user/reset-password")
    suspend fun executeResetPassword(
        @Body request: ExecuteResetPasswordRequest,
    )

    /**
     * Returns Response<Unit> rather than Unit, so a non-2xx status does not throw; the caller must
     * check isSuccessful or code.
     */
    @POST("v1/user/account-delete-request")
    suspend fun requestAccountDeletion(
        @Body body: DeleteAccountRequest,
    ): Response<Unit>

    @PUT("v1/user/device")
    suspend fun updateUserDevicePushNotificationRegistrationToken(
        @Header(DeviceGuid) deviceGuid: String,
        @Body request: PushNotificationUpdateRequest,
    ): String

    @GET("v1/user/cloudfrontstreamredirect/{contentId}.{streamingExtension}")
    suspend fun fetchUserCloudfrontManifestRedirectWithCookies(
        @Header(DeviceGuid) deviceGuid: String,
        @Path(ContentId) contentId: Long,
        @Path(StreamingExtension) streamingExtension: StreamingExtension,
        @Query("maxQuality") maxQuality: String? = null,
        @Query("channelId") channelId: Long?,
        @Query("uid") uid: Long?,
        @Query("redirect") redirect: Boolean = true,
    ): String

    /**
     * Has the same path shape as the redirect variant, but every query value is a required
     * argument with no default, and there is no redirect flag.
     */
    @GET("v1/user/cloudfrontstream/{contentId}.{streamingExtension}")
    suspend fun fetchUserCloudfrontManifestSigner(
        @Header(DeviceGuid) deviceGuid: String,
        @Path(ContentId) contentId: Long,
        @Path(StreamingExtension) streamingExtension: StreamingExtension,
        @Query("hlsVariant") hlsVariant: String?,
        @Query("maxQuality") maxQuality: String?,
        @Query("channelId") channelId: Long?,
        @Query("uid") uid: Long?,
        @Query("Authorization") authorization: String?,
    ): String

    /**
     * Both path values are strings and are URL-encoded before they are substituted.
     */
    @DELETE("v1/user/channels/{channelIdentifier}/subscriptions/{subscriptionId}")
    suspend fun cancelUserSubscription(
        @Path("channelIdentifier") channelIdentifier: String,
        @Path("subscriptionId") subscriptionId: String,
    )

    @POST("v1/user/log")
    suspend fun postUserLogs(
        @Body request: PostListOfLogsRequestBody
    )

    /**
     * Uses the v2 prefix, unlike every other method here.
     */
    @GET("v2/user/attachment-download/{attachmentId}")
    suspend fun downloadAttachment(
        @Path(AttachmentId) attachmentID: Long,
        @Query("cookies") cookies: Boolean? = null,
        @Query("cookiesRedirect") cookiesRedirect: Boolean? = null,
        @Query("Authorization") authorization: String? = null,
    ): GetAttachmentDownloadUrlResponse

    /**
     * Annotation arguments must be compile-time constants, hence const val. Each path name must
     * equal its brace name in the URL template, or Retrofit rejects the method when it parses it.
     */
    companion object {
        private const val DeviceGuid = "X-DEVICE-GUID"
        private const val ChannelIdentifier = "channelIdentifier"
        private const val AttachmentId = "attachmentId"
        private const val ContentId = "contentId"
        private const val StripeSubscriptionId = "stripeSubscriptionId"
        private const val SubscriptionId = "subscriptionId"
        private const val VideoId = "videoId"
        private const val StreamingExtension = "streamingExtension"
    }
}
