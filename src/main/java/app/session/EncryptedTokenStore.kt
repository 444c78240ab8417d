/*
 * Implements TokenStore with EncryptedSharedPreferences and keeps a single token under the
 * FCM_TOKEN key.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

private const val PREFERENCES_FILE_NAME = "com.lanlarix.firebase"

class EncryptedTokenStore(context: Context) : TokenStore {

    val sharedPreferences: SharedPreferences

    init {
        // The master key uses AES256_GCM; preference names are encrypted deterministically with
        // AES256_SIV so lookup by key still works.
        val masterKeyBuilder = MasterKey.Builder(context)
        masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        sharedPreferences = EncryptedSharedPreferences.create(
            context,
            PREFERENCES_FILE_NAME,
            masterKeyBuilder.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun getToken(): String? {
        // Returns null until a token has been stored.
        return sharedPreferences.getString("FCM_TOKEN", null)
    }

    override fun setToken(token: String) {
        // The inner apply is Kotlin's scope function and returns the editor; the trailing apply()
        // commits asynchronously, so the write to disk may finish after this returns.
        sharedPreferences.edit().apply { 
            putString("FCM_TOKEN", token) 
        }.apply()
    }
}
