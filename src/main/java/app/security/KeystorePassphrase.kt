/*
 * Supplies a random UUID passphrase that is created once and kept in encrypted shared preferences
 * under an AES-256-GCM master key. The value is loaded on the first getPassphrase call and then
 * cached for the life of this instance. If the encrypted store cannot be opened, every file in the
 * app's shared_prefs directory is cleared and deleted before one retry. Any earlier passphrase is
 * then lost and a new one is generated.
 */
package app.security

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.util.UUID

class KeystorePassphrase(context: Context): PassphraseProvider {

    private val masterKey = MasterKey.Builder(context).apply {
        setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
    }.build()

    /**
     * The default lazy mode is synchronized, so the loader runs at most once even with concurrent
     * callers. If the loader throws, the next access tries again.
     */
    private val passphrase = lazy(PassphraseLoader(context))

    override fun getPassphrase(): String {
        return passphrase.value
    }

    /**
     * Inner class to load the passphrase only when the passphrase is needed, creating and
     * storing a new one if none exists yet
     */
    private inner class PassphraseLoader(private val context: Context): () -> String {
        override fun invoke(): String {
            val sharedPreferences = try {
                EncryptedSharedPreferences.create(
                    context,
                    "com.lanlarix.security",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (exception: Exception) {
                // Clear all shared preferences files and try again
                val sharedPreferencesPath = "${context.filesDir.parent}/shared_prefs/"
                val sharedPreferencesDir = File(sharedPreferencesPath)
                // list() returns null when the directory is missing; nothing is cleared then.
                val files = sharedPreferencesDir.list()
                files?.forEach {
                    // Uses the name without its .xml suffix, as getSharedPreferences expects.
                    // Clearing through the API also empties any instance already cached for that
                    // name before the file itself is deleted.
                    context.getSharedPreferences(it.replace(".xml", ""), Context.MODE_PRIVATE)
                        .edit().clear().commit()
                    val file = File(sharedPreferencesDir, it)
                    file.delete()
                }

                EncryptedSharedPreferences.create(
                    context,
                    "com.lanlarix.security",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }

            val key = "PassphraseKey"

            var passphrase = sharedPreferences.getString(key, null)
            // A new UUID is only stored when none exists yet. apply() writes asynchronously, but
            // the new value is returned at once.
            if (passphrase == null) {
                passphrase = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(key, passphrase).apply()
            }

            return passphrase
        }
    }

    companion object

}
