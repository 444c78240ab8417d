package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Backed by a file named preferences.pb, created once per process by the delegate.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("preferences.pb")

/**
 * Holds the preference keys shared by the theme readers and writers.
 */
class ThemeDataStore(val context: Context) {
    // Each entry holds a JSON map from a theme key to its stored value.
    val colorKey = stringPreferencesKey("color")
    val modeKey = stringPreferencesKey("mode")
}
