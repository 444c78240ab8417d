package app.epub.reader

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.readium.epub.EpubReaderActivity
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * A lambda function class that opens a publication in in epub fragment.
 * @param activity the epub reader opened Activity
 * @param publication the publication to open
 */
class OpenEpubCoroutine(
    private val activity: EpubReaderActivity,
    private val publication: Publication
) {

    /**
     * The factory must be set on the fragment manager before the transaction is added and
     * committed, otherwise the fragment would be built by the default factory without the
     * publication, locator and saved preferences.
     */
    fun invoke() {
        /// The ReaderPrefs will manage the app's setting such as font size, font weight, font family,
        /// or theme
        activity.prefs = ReaderPrefs(activity)

        /// Fetches the Fragment Manager
        val fragmentManager: FragmentManager = activity.supportFragmentManager

        /// Retrieves the last saved epub Locator, if any
        val prefs = activity.prefs
        // A missing key leaves the locator null and the book opens at its start; malformed JSON
        // makes Gson throw here.
        val jsonString = prefs.epubPrefs.getString("last_position", null)
        val initialLocator = jsonString?.let {
            // The TypeToken carries the Locator type for Gson to decode the stored JSON into.
            Gson()
                .fromJson<Locator>(
                    it,
                    LocatorTypeToken().type
                )
        }

        /// This instantiates the navigator configuration used to construct
        /// an EpubNavigatorFragment
        val factoryBuilder = EpubNavigatorFragment.Configuration()

        /// This applies the configuration to factoryBuilder
        NavigatorConfigurator(factoryBuilder)

        /// This creates a factory instance that can create an EpubNavigatorFragment fragment
        val navigatorFragmentFactory: FragmentFactory =
            EpubNavigatorFragment.createFactory(
                publication,
                null,
                initialLocator,
                activity,
                activity,
                factoryBuilder, activity.prefs.readSettings()
            )

        /// This sets the factory on the fragmentManager so that the EpubNavigatorFragment
        /// is created with the previous preferences
        fragmentManager.fragmentFactory =
            navigatorFragmentFactory

        /// This instantiates a FragmentTransaction object
        val fragmentTransaction = fragmentManager.beginTransaction()

        /// This specifies that the epub fragment should be placed in
        /// [com.lanlarix.whitelabel.R.id.fragment_reader_container] and be identified using the
        /// [EpubNavigatorFragment] class name as tag
        fragmentTransaction.add(
            R.id.fragment_reader_container,
            EpubNavigatorFragment::class.java,
            Bundle(),
            EpubNavigatorFragment::class.java.name
        )

        /// This executes the fragment transaction to attach to the Reader Activity the epub fragment
        fragmentTransaction.commit()

        /// This listener added to the fragmentManager will be notified when a
        /// fragment gets attached to the Activity.
        fragmentManager.addFragmentOnAttachListener(ReaderFragmentListener(activity))
    }
}
