package app.epub.reader

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.preferences.FontFamily

/**
 * Configure an instance of EpubNavigatorFragment.Configuration
 */
object NavigatorConfigurator : (EpubNavigatorFragment.Configuration) -> Unit {
    override fun invoke(factoryBuilder: EpubNavigatorFragment.Configuration) {

        /// Asset paths served to the navigator, such as the "fonts" folder or
        /// "annotation-icon.svg"
        val suffixes = listOf(
            "fonts/.*",
            "annotation-icon.svg"
        )

        // Each entry is a path pattern, so everything under "fonts/" is served, which the Literata
        // font face sources rely on.
        factoryBuilder.servedAssets =
            suffixes

        /**
         * Declares the Literata font family.
         */
        factoryBuilder.addFontFamilyDeclaration(
            FontFamily("Literata")
        ) {
            // The family name "Literata" is what a stored font_family value must equal to select
            // these faces.
            LiterataFontFamily(this)
        }
    }
}
