/*
 * Keeps the session email in encrypted shared preferences. The file and its master key are opened
 * once in the constructor, so every later read and write goes through that single encrypted
 * instance.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/** Implementación usando Jetpack Security EncryptedSharedPreferences. */
class EncryptedSessionStore(context: Context) : SessionStore {
  private val prefs: SharedPreferences
  init {
    val masterKey = MasterKey.Builder(context)
      .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
      .build()
    // Key names are encrypted deterministically, so reading by the same name still finds the
    // entry; values use GCM.
    prefs = EncryptedSharedPreferences.create(
      context,
      "com.lanlarix.session",
      masterKey,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  }
  /**
   * The edit block applies asynchronously, but a read right after still sees the new value in
   * memory.
   */
  override fun setEmail(email: String?) { prefs.edit { putString("EMAIL", email) } }
  override fun getEmail(): String? = prefs.getString("EMAIL", null)
}
