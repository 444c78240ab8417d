package app.epub.reader

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences

/**
 * A class that reacts to a change in font size value
 * @param prefs a reader preferences object
 * @param navigator an epub navigator object
 */
class FontSizeChangeListener(
    private val prefs: ReaderPrefs,
    private val navigator: EpubNavigatorFragment
) : (Double) -> Unit {

    /**
     * When triggered, this function saves the new reader preference font
     * size in shared pref for future reads, and also, submits the updated preferences
     * to the epub fragment to apply the new font size to the opened epub file.
     * An epub file corresponds to a content of a publication object
     * @param size  a double value representing the font size
     */
    override fun invoke(size: Double) {

        /// Stores the preference in shared pref
        prefs.epubPrefs.edit().putString("font_size", size.toString())
            .commit()

        /// Changes the content settings to those defined in the preferences and displays the
        /// change in place.
        val preferences: EpubPreferences = prefs.readSettings()
        // commit() above writes synchronously, so readSettings() here sees the new size before the
        // preferences are submitted.
        navigator.submitPreferences(preferences)
    }
}
