package app.auth

import com.lanlarix.localsource.entity.auth.User
import java.net.URI

/**
 * Receives the saved User once an update finishes.
 */
typealias UpdateUserCallback = (User) -> Unit

interface AuthRepository {

    suspend fun register(
        singleAccountMode: Boolean,
        username: String,
        email: String,
        password: String,
        subscribedToMailingListAbcThemePages: Boolean,
        subscribedToMailingListTenPercentThemePages: Boolean,
        subscribedToMailingListPrivates: Boolean,
        subscribedToMailingListWeeklyRoundup: Boolean,
        subscribedToMailingListMonthlyRoundup: Boolean
    ): Result<User>

    suspend fun login(
        singleAccountMode: Boolean,
        email: String,
        password: String,
        fcmToken: String
    ): Result<User>

    /**
     * Both callbacks are optional; the returned Result still reports the outcome when they are
     * null.
     */
    suspend fun fetchUser(
        errorCallback: (() -> Unit)? = null,
        successCallback: ((User) -> Unit)? = null
    ): Result<User>

    /**
     * Passing null clears the listener.
     */
    suspend fun setLoginStateListener(listener: ((Boolean) -> Unit)?)

    suspend fun logout()

    suspend fun isLoggedIn(): Boolean

    fun getSessionFlow(): UserStateFlow

    /**
     * Returns null when no download URL is available for the row.
     */
    suspend fun getAttachmentDownloadUrl(rowId: Long): URI?

    suspend fun updateUser(
        userProfileUsername: String,
        userProfileEmail: String,
        hashedPassword: String?,
        confirmPassword: String?,
        onLoading: Boolean,
        onSuccess: Boolean,
        onError: Boolean,
        onResult: UpdateUserCallback?
    ): Result<User>
}
