package app.session

import android.content.Context

private const val PREFERENCES_FILE_NAME = "com.lanlarix.firebase"

/**
 * Stores the token in encrypted shared preferences, so it is unreadable without the master key
 * kept by the platform.
 */
class EncryptedTokenStore(context: Context) : TokenStore {

    val sharedPreferences: a7.a_2

    init {
        // The builder is configured before the master key is built from it and passed in below.
        val masterKeyBuilder = a7.b_2.a_2(context)
        masterKeyBuilder.b()
        sharedPreferences = a7.a_2.a(
            context,
            PREFERENCES_FILE_NAME,
            masterKeyBuilder.a(),
            a7.a_2.b_2.AES256_SIV,
            a7.a_2.c_2.AES256_GCM
        )
    }

    override fun getToken(): String? {
        return sharedPreferences.getString("FCM_TOKEN", null)
    }

    /**
     * apply() writes asynchronously, so a read right after this may race a process kill but sees
     * the new value in memory.
     */
    override fun setToken(token: String) {
        sharedPreferences.edit().apply { 
            putString("FCM_TOKEN", token) 
        }.apply()
    }
}
