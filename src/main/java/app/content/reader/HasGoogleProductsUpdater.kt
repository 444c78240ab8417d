package app.content.reader

import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel

/**
 * Invoking this clears the view model's hasGoogleProductsFlag by setting it to false.
 */
class HasGoogleProductsUpdater(private val viewModel: ContentsViewModel) {
    operator fun invoke(){
        viewModel.hasGoogleProductsFlag.value = false
    }
}
