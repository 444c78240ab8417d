/*
 * Lets a ViewModelProvider build a PdfNavigatorViewModel from the constructor arguments it holds,
 * resolving a starting locator on the way.
 */
package app.pdf

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pdf.c_2
import do_.d_2
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import ri.x_2

class PdfNavigatorViewModelFactory(
    private val application: Application,
    private val publication: Publication,
    private val locator: Locator?,
    private val settings: d_2<*>,
    private val callbacks: c_2
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PdfNavigatorViewModel::class.java)) {
            // The cast holds because the class check above passed. A null locator falls back to
            // one derived from the publication, and requireNotNull throws IllegalArgumentException
            // if that is null too.
            @Suppress("UNCHECKED_CAST")
            return PdfNavigatorViewModel(
                application,
                publication,
                requireNotNull(locator ?: publication.d(x_2.D0(publication.d.D))),
                settings,
                callbacks
            ) as T
        }
        throw IllegalAccessException("Unknown ViewModel class")
    }
}
