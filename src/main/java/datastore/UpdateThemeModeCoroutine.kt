/*
 * Read-modify-write step for a DataStore edit block that records the theme mode for one key. It
 * parses the JSON map of modes already stored, puts the new mode under the key and writes the map
 * back as JSON. If no map exists yet, it writes one holding only this entry.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlarix.localsource.entity.preferences.Mode

internal class UpdateThemeModeCoroutine(
    private val dataStore: ThemeDataStore,
    private val key: String,
    private val mode: Mode,
    private val gson: Gson
) {

    suspend operator fun invoke(editor: MutablePreferences) {
        val json = editor[dataStore.modeKey]
            ?.let {
                gson.fromJson<HashMap<String, Mode>>(
                    it,
                    UpdateThemeModeMapToken().type
                ).also { map -> map[key] = mode }
            } ?: mapOf(key to mode)
        editor[dataStore.modeKey] = gson.toJson(json)
    }

    private class UpdateThemeModeMapToken : TypeToken<HashMap<String, Mode>>()
}
