/*
 * Invoked as a function, it maps the page index and publication data to a Locator and stores any
 * non-null result in currentLocator.
 */
package app.pdf

import do_.d_2
import do_.e_2
import no.p_2
import org.readium.r2.shared.publication.Locator
import ri.x_2

internal class OnPageChangedContinuation(private val viewModel: PdfNavigatorViewModel<e_2, d_2<Any>>, private val pageIndex: Int) {
    suspend operator fun invoke() {
        (x_2.G0(pageIndex, p_2.a(viewModel.publication)) as Locator?)?.let { locator ->
            viewModel.currentLocator.value = locator
        }
    }
}
