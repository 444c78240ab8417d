package app.epub.reader

import android.content.Context
import android.content.SharedPreferences
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.preferences.Color
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.shared.util.Language

/**
 * Allows [EpubReaderActivity] to persist the reader's settings such as
 * background color, font family, font size, font weight, language,
 * text alignment, and theme.
 */
class ReaderPrefs(context: Context) {

    /**
     * The shared preferences holding the reader's settings.
     */
    val epubPrefs: SharedPreferences by lazy {
        // Opened on first use only; all reader settings and the last position share the
        // "epub_pref" file.
        context.getSharedPreferences(
            "epub_pref",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Constructs an [EpubPreferences] object with a mix of values
     * retrieved from the app's shared preferences. The object is later submitted
     * to the epub navigator to change the reader's settings
     */
    fun readSettings(): EpubPreferences {
        // Every setting is stored as a string; a missing key yields null so the navigator keeps
        // its default, but a stored value that fails to parse throws NumberFormatException here.
        val backgroundColor = epubPrefs.getString(
            "background_color",
            null
        )?.toInt()?.let { Color(it) }
        val fontFamily = epubPrefs.getString(
            "font_family",
            null
        )?.let { FontFamily(it) }
        val fontSize = epubPrefs.getString(
            "font_size",
            null
        )?.toDouble()
        val fontWeight = epubPrefs.getString(
            "font_weight",
            null
        )?.toDouble()
        val language = epubPrefs.getString(
            "language",
            null
        )?.let { code ->
            Language(code)
        }
        // Only these six exact upper-case names are recognised; any other stored text, including
        // lower case, gives null.
        val textAlign = when (epubPrefs.getString(
            "text_align",
            null
        )) {
            "CENTER" -> TextAlign.CENTER
            "JUSTIFY" -> TextAlign.JUSTIFY
            "START" -> TextAlign.START
            "END" -> TextAlign.END
            "LEFT" -> TextAlign.LEFT
            "RIGHT" -> TextAlign.RIGHT
            else -> null
        }
        val theme = readTheme()
        // Null fields leave that setting to the navigator's own default.
        return EpubPreferences(
            backgroundColor = backgroundColor,
            fontFamily = fontFamily,
            fontSize = fontSize,
            fontWeight = fontWeight,
            language = language,
            textAlign = textAlign,
            theme = theme
        )
    }

    /**
     * Returns a theme constant which was retrieved from the app's
     * shared preferences
     */
    fun readTheme(): Theme? {
        // Matches the enum names exactly; a missing or unknown value yields null rather than a
        // default theme.
        return when (epubPrefs.getString(
            "theme",
            null
        )) {
            Theme.LIGHT.name -> Theme.LIGHT
            Theme.DARK.name -> Theme.DARK
            Theme.SEPIA.name -> Theme.SEPIA
            else -> {
                null
            }
        }
    }
}
