/*
 * Supplies a per-install identifier as the SubtitleProvider subtitle. The constructor opens an
 * encrypted SharedPreferences file protected by an AES-256-GCM master key. The lazy guid then
 * reads a stored UUID string from that file or creates one on first access.
 */
package datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.text.SubtitleProvider
import java.util.UUID

class DeviceIdProvider(context: Context): SubtitleProvider {

    private val preferences: SharedPreferences

    init {
        val builder = MasterKey.Builder(context)
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val masterKey =
            builder.build()

        // Both the preference names and their values are encrypted, so the GUID entry is
        // unreadable on disk without the master key.
        preferences = EncryptedSharedPreferences.create(
            context,
            "com.lanlarix.secured",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

   // Generated once and persisted, so the same id is returned on later runs.
   val guid: String by lazy {
        preferences.getString("GUID", null)
            ?: run {
                val value = UUID.randomUUID().toString()
                // apply() saves in the background without blocking, and the new id is returned
                // directly rather than read back.
                preferences.edit().putString("GUID", value).apply()
                value
            }
    }

    override val subtitle: String get() = guid
}
