/*
 * Gets the Firebase messaging token and registers it with the remote source. A token is saved in
 * the token store only after the upload succeeds, so a stored token is one the server accepted.
 */
package app.fcm

import android.util.Log
import app.push.PushNotificationUpdateRequest
import app.remote.RemoteSource
import app.session.TokenStore
import app.text.SubtitleProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.lanlarix.localsource.dao.auth.UserDao
import kotlinx.coroutines.tasks.await

class FcmRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val securedPreferences: SubtitleProvider,
    private val userDao: UserDao,
    private val firebasePreferences: TokenStore
) : FcmRepository {

    override suspend fun ensureFcmTokenForLogin(): String {
        // Any fetch failure is caught and logged, and an empty string is returned instead of an
        // exception.
        return try {
            FirebaseMessaging.getInstance().token.await().also {
                Log.e("TESTX", "return token for login")
            }

        } catch (e: Exception) {
            Log.e("TESTX", "failed to ensure token for login")
            e.printStackTrace()
            ""

        }
    }

    override suspend fun ensureFcmToken(): String? {
        Log.e("TESTX", "ensure fcm token")
        // With a token already stored, fetching and uploading are skipped.
        if (firebasePreferences.getToken() == null) {
            try {
                val token = FirebaseMessaging.getInstance().token.await()
                Log.e("TESTX", "got token")
                if (userDao.getUserAuthToken()?.authToken != null) {
                    sendFcmToken(token)
                }

            } catch (e: Exception) {
                Log.e("TESTX", "failed to ensure token")
                e.printStackTrace()

            }
        }
        Log.e("TESTX", "got locally saved token")
        // Reads the store again, so the result is null when no auth token exists or the fetch or
        // upload failed.
        return firebasePreferences.getToken()
    }

    /**
     * runCatching turns a failed upload into a failed Result instead of throwing.
     */
    override suspend fun sendFcmToken(token: String) = runCatching<Unit> {
        remoteSource.updatePushNotificationToken(
            securedPreferences.subtitle,
            PushNotificationUpdateRequest(pushNotificationToken = token)
        )
    }.apply {
        if (isSuccess) {
            firebasePreferences.setToken(token)
        }
    }

}
