package app.epub.reader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.lanlarix.whitelabel.ui.readium.epub.EpubReaderActivity
import kotlinx.coroutines.launch
import org.readium.r2.navigator.epub.EpubNavigatorFragment

/**
 * Once the epub navigator is attached, every position it reaches is saved as JSON under
 * "last_position", which [OpenEpubCoroutine] restores when a book is opened again.
 */
class ReaderFragmentListener(private val activity: EpubReaderActivity) : FragmentOnAttachListener {
    /**
     * Only the epub navigator is followed. The collection runs in the activity's lifecycleScope,
     * so it stops when the activity is destroyed.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment !is EpubNavigatorFragment) return
        activity.lifecycleScope.launch {
            // Each new locator overwrites the previous one, so only the latest position is kept.
            fragment.currentLocator.collect { locator ->
                activity.prefs.epubPrefs.edit().putString("last_position", Gson().toJson(locator)).apply()
            }
        }
    }
}
