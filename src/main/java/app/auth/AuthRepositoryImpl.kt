/*
 * Implements the auth repository by calling the remote user service and mirroring the signed-in
 * user into a local DAO, where the first stored user defines the login state. Login and register
 * turn a response carrying an auth key into a User, store it and record its email. Logout clears
 * the HTTP cache, calls the server, then deletes all local users so the flows below emit
 * logged-out. Fetch and update hand the mapped user to separate save coroutines. Most methods
 * report failure through a Result, a Boolean flag, a Triple or a callback instead of throwing.
 */
package app.auth

import android.util.Log
import app.channel.ChannelConfig
import com.lanlarix.auth.dto.UserService
import com.lanlarix.auth.dto.auth.LoginRequest
import com.lanlarix.auth.dto.auth.VerifyEmailRequest
import com.lanlarix.auth.dto.common.UserAgreementTickboxes
import com.lanlarix.auth.dto.user.DeleteAccountRequest
import com.lanlarix.auth.dto.user.GetAttachmentDownloadUrlResponse
import com.lanlarix.auth.dto.user.UpdateUserRequest
import com.lanlarix.auth.dto.user.UserMarketingTickboxes
import com.lanlarix.localsource.dao.auth.UserDao
import com.lanlarix.localsource.entity.auth.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class AuthRepositoryImpl(
    internal val userDao: UserDao,
    private val userService: UserService,
    private val sessionPreferences: SessionStore,
    private val okHttpCLient: OkHttpClient,
) : AuthRepository {

    // Central login state flow
    private val userStateFlow: Flow<AuthState> = userDao.getFirstUser()
        .map { user ->
            if (user != null) AuthState.LoggedIn(user)
            else AuthState.LoggedOut
        }

    /**
     * Derived from the first stored user: an empty table maps to LoggedOut, any row to LoggedIn.
     * Each collector subscribes to the DAO again, so a later insert or deleteAll re-emits.
     */
    override fun getSessionFlow(): UserStateFlow = userStateFlow

    /**
     * Emits null while no user row exists, the same condition that gives LoggedOut above.
     */
    override fun userState(): Flow<User?> = userDao.getFirstUser()

    override suspend fun deleteAccount(): Boolean {
        return try {
            // The id comes from the first emission of the DAO flow. With no stored user an empty
            // string is sent.
            userService.requestAccountDeletion(
                body = DeleteAccountRequest(userId = userDao.getFirstUser().firstOrNull()?.userId ?: "")
            )
            // True only means the call did not throw; the response is not inspected.
            true
        } catch (err: Exception) {
            err.printStackTrace()
            false
        }
    }

    override suspend fun fetchUser(
        onFailure: (() -> Unit)?,
        onResult: ((User) -> Unit)?,
    ): Result<User> = runCatching {
        // runCatching holds network failures, and mapCatching below holds mapping failures. Both
        // end in onFailure, and the failed Result is still returned.
        userService.fetchUser(true)
    }.mapCatching {
        it.toUser("")
    }.onSuccess { user ->
        withContext(Dispatchers.IO) {
            // The save runs on IO and receives onResult. An exception thrown while saving is
            // outside runCatching, so it propagates to the caller.
            FetchUserSaveCoroutine(user, this@AuthRepositoryImpl, onResult)()
        }
    }.onFailure { onFailure?.invoke() }

    override suspend fun login(
        autoLogin: Boolean,
        username: String,
        password: String,
        deviceId: String,
    ): Result<User?> = runCatching {
        userService.login(
            request = LoginRequest(
                username = username,
                optIn = autoLogin,
                password = password,
                deviceId = deviceId,
                tickboxes = null
            )
        ).let { userLoginResponse ->
            if (userLoginResponse.authKey != null)
                // Only a response with a non-null authKey becomes a user. Otherwise the Result is
                // a success holding null, and setEmail below is given null.
                userLoginResponse.toUser()
            else null
        }
    }.onSuccess { user ->
        withContext(Dispatchers.IO) {
            // Runs on every successful response, even when no user was produced.
            okHttpCLient.cache?.evictAll()
            user?.let { userDao.insert(it) }
            sessionPreferences.setEmail(user?.email)
        }
    }

    override suspend fun updateUser(
        name: String,
        email: String,
        phone: String,
        avatar: String,
        notifications: Boolean,
        sms: Boolean,
        emailOptIn: Boolean,
        callback: UpdateUserCallback,
    ): Result<User> = runCatching {
        // Banner, password, paperless, push and all three marketing tickboxes are always sent as
        // false. Only the given fields vary.
        userService.updateUser(
            request = UpdateUserRequest(
                name = name,
                email = email,
                telephone = phone,
                bannerDismissed = false,
                updatePassword = false,
                notificationsOn = notifications,
                emailMarketingOptIn = emailOptIn,
                smsMarketingOptIn = sms,
                paperless = false,
                push = false,
                attributes = UserMarketingTickboxes(false, false, false),
                avatarId = avatar
            )
        ).toUser("")
    }.onSuccess { user ->
        withContext(Dispatchers.IO) {
            // The save coroutine receives the callback. On failure the callback is not called;
            // only the stack trace is printed.
            UpdateUserSaveCoroutine(user, this@AuthRepositoryImpl, callback)()
        }
    }.onFailure { throwable ->
        throwable.printStackTrace()
    }

    override suspend fun register(
        marketingOptIn: Boolean,
        username: String,
        password: String,
        deviceId: String,
        termsAccepted: Boolean,
        privacyAccepted: Boolean,
        tickbox3: Boolean,
        tickbox4: Boolean,
        tickbox5: Boolean,
    ) = runCatching {
        // Same request type as login, but with tickboxes filled. A null authKey likewise yields
        // success with null.
        userService.register(
            request = LoginRequest(
                username = username,
                optIn = marketingOptIn,
                password = password,
                deviceId = deviceId,
                tickboxes = UserAgreementTickboxes(
                    messagingAgreed = termsAccepted,
                    emailMarketingAgreed = privacyAccepted,
                    smsMarketingAgreed = tickbox3,
                    pushMarketingAgreed = tickbox4,
                    paperlessMarketingAgreed = tickbox5
                )
            )
        ).let { userLoginResponse ->
            if (userLoginResponse.authKey != null)
                userLoginResponse.toUser()
            else null
        }
    }.onSuccess { user ->
        user?.let { userDao.insert(it) }
        // Unlike login, this runs in the caller's context with no switch to IO and no cache
        // eviction.
        sessionPreferences.setEmail(user?.email)
    }

    override suspend fun getAttachmentDownloadUrl(
        attachmentId: Long,
    ): Triple<Boolean, GetAttachmentDownloadUrlResponse?, String> {
        return try {
            // The Triple holds the success flag, the response and the error message, which is
            // empty on success.
            Triple(true, userService.downloadAttachment(attachmentId), "")
        } catch (err: Exception) {
            err.printStackTrace()
            // Example: an exception with a null message yields (false, null, "Undefined message").
            Triple(false, null, err.message ?: "Undefined message")
        }
    }

    override suspend fun verifyEmail(listener: (Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                // The channel lookup is inside the try, so a failure there also reaches the
                // listener as false.
                userService.requestVerifyEmail(
                    request = VerifyEmailRequest(
                        channelUniquename = ChannelConfig.requireInstance().channelName
                    )
                )
                listener(true)
            } catch (err: Throwable) {
                // An empty response body still means the request went through
                if (err is KotlinNullPointerException) listener(true) else listener(false)
            }
        }
    }

    override suspend fun logout() {
        // Clear the HTTP cache before signing out
        withContext(Dispatchers.IO) {
            okHttpCLient.cache?.evictAll()
            try {
                userService.logout()
            } catch (e: Throwable) {
                Log.e("LOGOUT", "caught an issue as: ${e.message}")
            }
            // This runs even when the server logout fails, so the flows switch to LoggedOut either
            // way.
            userDao.deleteAll()
        }
    }
}
