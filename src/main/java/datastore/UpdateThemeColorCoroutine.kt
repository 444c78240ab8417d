/*
 * Read-modify-write step meant to run inside a DataStore edit block. It parses the JSON colour map
 * already stored, sets the colour for one key and writes the whole map back as JSON. When nothing
 * is stored yet, it starts a one-entry map.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class UpdateThemeColorCoroutine(
    private val dataStore: ThemeDataStore,
    private val key: String,
    private val color: String,
    private val gson: Gson
) {

    suspend operator fun invoke(editor: MutablePreferences) {
        val json = editor[dataStore.colorKey]
            ?.let {
                gson.fromJson<HashMap<String, String>>(
                    it,
                    UpdateThemeColorMapToken().type
                ).also { map -> map[key] = color }
            } ?: mapOf(key to color)
        editor[dataStore.colorKey] = gson.toJson(json)
    }

    private class UpdateThemeColorMapToken : TypeToken<HashMap<String, String>>()
}
