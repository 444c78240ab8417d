/*
 * Carries the HashMap<String, String> type Gson needs to parse colour maps.
 */
package datastore

import com.google.gson.reflect.TypeToken

internal class ThemeColorMapToken : TypeToken<HashMap<String, String>>()
