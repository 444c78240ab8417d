/*
 * Carries the HashMap<String, Mode> type Gson needs to parse stored mode maps.
 */
package datastore

import com.google.gson.reflect.TypeToken
import com.lanlarix.localsource.entity.preferences.Mode

internal class ThemeModeMapToken : TypeToken<HashMap<String, Mode>>()
