/*
 * A cold Flow that turns each Preferences snapshot from the source into the colour string stored
 * for one key. Every snapshot goes to an inner collector, which parses the JSON map under the
 * colour preference and emits that key's value. Nothing is filtered out, so the same colour is
 * emitted again whenever the source emits.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.Gson

internal class ThemeColorFlow(
    private val source: Flow<Preferences>,
    private val dataStore: ThemeDataStore,
    private val key: String
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            ThemeColorCollector(
                collector = collector,
                dataStore = dataStore,
                key = key
            )
        )
    }

    private class ThemeColorCollector(
        private val collector: FlowCollector<String?>,
        private val dataStore: ThemeDataStore,
        private val key: String
    ) : FlowCollector<Preferences> {

        // Emits null when nothing is stored for the key, so the colour follows the mode.
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[dataStore.colorKey]
                    ?.let { Gson().fromJson<HashMap<String, String>>(it, ThemeColorMapToken().type) }
                    ?.get(key)
            )
        }
    }
}
