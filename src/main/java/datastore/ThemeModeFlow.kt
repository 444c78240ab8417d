package datastore

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.lanlarix.localsource.entity.preferences.Mode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored mode for one theme key each time the preferences change.
 */
internal class ThemeModeFlow(
    private val source: Flow<Preferences>,
    private val dataStore: ThemeDataStore,
    private val key: String
) : Flow<Mode?> {

    override suspend fun collect(collector: FlowCollector<Mode?>) {
        source.collect(
            ThemeModeCollector(
                collector = collector,
                dataStore = dataStore,
                key = key
            )
        )
    }

    private class ThemeModeCollector(
        private val collector: FlowCollector<Mode?>,
        private val dataStore: ThemeDataStore,
        private val key: String
    ) : FlowCollector<Preferences> {

        // Emits null when nothing is stored for the key, so the channel's default mode applies.
        override suspend fun emit(value: Preferences) {
            // A missing preference or a map without this key both yield null.
            collector.emit(
                value[dataStore.modeKey]
                    ?.let { Gson().fromJson<HashMap<String, Mode>>(it, ThemeModeMapToken().type) }
                    ?.get(key)
            )
        }
    }
}
