/*
 * Declares the authentication contract: registration and login that return a possibly null user
 * inside a Result, profile fetch and update, logout, account deletion, email verification, a
 * session flow, a user-state flow and attachment download URLs. Registration and login both carry
 * the single-account flag and an FCM token.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import com.lanlarix.auth.dto.user.GetAttachmentDownloadUrlResponse
import com.lanlarix.localsource.entity.auth.User

typealias UpdateUserCallback = (User) -> Unit

interface AuthRepository {

    suspend fun register(
        singleAccountMode: Boolean,
        email: String,
        password: String,
        fcmToken: String,
        subscribedToMailingListAbcThemePages: Boolean,
        subscribedToMailingListTenPercentThemePages: Boolean,
        subscribedToMailingListPrivates: Boolean,
        subscribedToMailingListWeeklyRoundup: Boolean,
        subscribedToMailingListMonthlyRoundup: Boolean
    ): Result<User?>

    suspend fun login(
        singleAccountMode: Boolean,
        email: String,
        password: String,
        fcmToken: String
    ): Result<User?>

    /**
     * Takes two optional callbacks besides the returned Result. Both default to null, so callers
     * may pass neither.
     */
    suspend fun fetchUser(
        errorCallback: (() -> Unit)? = null,
        successCallback: ((User) -> Unit)? = null
    ): Result<User>

    suspend fun logout()

    suspend fun deleteAccount(): Boolean

    suspend fun verifyEmail(listener: (Boolean) -> Unit)

    fun getSessionFlow(): UserStateFlow

    /**
     * The signed-in user, or null while logged out.
     */
    fun userState(): Flow<User?>

    /**
     * Success flag, the download URL (null on failure) and an error message (empty on success).
     */
    suspend fun getAttachmentDownloadUrl(rowId: Long): Triple<Boolean, GetAttachmentDownloadUrlResponse?, String>

    /**
     * Takes every profile field in one call, along with an UpdateUserCallback that receives a
     * User.
     */
    suspend fun updateUser(
        name: String,
        email: String,
        phone: String,
        avatar: String,
        notifications: Boolean,
        sms: Boolean,
        emailOptIn: Boolean,
        onResult: UpdateUserCallback
    ): Result<User>
}
