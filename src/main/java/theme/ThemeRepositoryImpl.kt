/*
 * Resolves and stores per-channel themes in the preferences DataStore reached through
 * themeDataStore's context. Saving hands the edit to UpdateThemeModeCoroutine along with a new
 * Gson instance. Observing combines separate color and mode flows over the same data and resolves
 * each pair through the defaulting overload.
 */
package theme

import androidx.datastore.preferences.core.edit
import com.google.gson.Gson

import com.lanlarix.localsource.dao.channel.ChannelDao
import com.lanlarix.localsource.dao.preferences.ChannelThemeDao
import com.lanlarix.localsource.entity.preferences.Mode

import datastore.ThemeColorFlow
import datastore.ThemeDataStore
import datastore.ThemeModeFlow
import datastore.dataStore
import datastore.UpdateThemeModeCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ThemeRepositoryImpl(
    private val channelDao: ChannelDao,
    private val themeDao: ChannelThemeDao,
    private val themeDataStore: ThemeDataStore
) : ThemeRepository {

    override fun channelTheme(
        isDefaultDark: Boolean,
        channelName: String,
        mode: Mode?,
        color: String?
    ): ChannelTheme {
        // With mode null, isDefaultDark=true gives Dark and false gives Light.
        val m = mode ?: if (isDefaultDark) Mode.Dark else Mode.Light
        // A missing color contrasts with the mode: Dark gives "#FFFFFF" and Light gives "#000000".
        val c = color ?: when (m) {
            Mode.Light -> "#000000"
            Mode.Dark -> "#FFFFFF"
        }

        return ChannelTheme(channelName, m, c)
    }

    override suspend fun saveTheme(channelName: String, mode: Mode) {
        themeDataStore.run {
            val converter = Gson()
            context.dataStore
                .edit(UpdateThemeModeCoroutine(this, channelName, mode, converter)::invoke)
        }
    }

    override fun channelTheme(channelName: String, isDefaultDark: Boolean): Flow<ChannelTheme> {
        return themeDataStore.run {
            // combine emits only after both flows have emitted once, then again whenever either
            // one changes.
            combine(
                ThemeColorFlow(context.dataStore.data, this, channelName),
                ThemeModeFlow(context.dataStore.data, this, channelName)
            ) { color, mode ->
                this@ThemeRepositoryImpl.channelTheme(isDefaultDark, channelName, mode, color)
            }
        }
    }

}
