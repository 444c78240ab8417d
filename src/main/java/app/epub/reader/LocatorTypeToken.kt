package app.epub.reader

import com.google.gson.reflect.TypeToken
import org.readium.r2.shared.publication.Locator

/**
 * A [TypeToken] that can be used to decode a locator's jsonString
 */
class LocatorTypeToken : TypeToken<Locator>()
