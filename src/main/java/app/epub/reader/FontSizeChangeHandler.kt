package app.epub.reader

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences

/**
 * A lambda function class that stores a new font size and applies it
 * to the opened epub
 */
class FontSizeChangeHandler(
    private val prefs: ReaderPrefs,
    private val navigator: EpubNavigatorFragment
) : (Double) -> Unit {

    /**
     * This function is called when a change in font size is
     * requested. It first saves the new value in shared pref for future
     * reads, and also, submits the updated preferences to the epub fragment
     * to apply the new font size to the opened epub file. An
     * epub file corresponds to a content of a publication object
     * @param size a double value representing the font size
     */
    override fun invoke(size: Double) {

        /// Stores the preference in shared pref
        prefs.epubPrefs.edit()
            .putString("font_size", size.toString())
            .commit()


        // Reads back after the blocking commit() so the submitted preferences include the size
        // just written.
        val preferences: EpubPreferences = prefs.readSettings()

        /// Changes the content settings to those defined in the preferences and displays the
        /// change in place
        navigator.submitPreferences(preferences)
    }
}
