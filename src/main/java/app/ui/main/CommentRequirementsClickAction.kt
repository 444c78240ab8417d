/*
 * Builds a click callback that first asks NavActions to open the comment profile and then shows
 * the bottom sheet.
 */
package app.ui.main

import androidx.compose.material3.SheetState
import app.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Action run from the comment requirements hint */
private class CommentRequirementsClickAction(
    private val viewModel: NavActions,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToCommentProfile()
        // Showing the sheet suspends, so it runs in the given scope, and invoke returns as soon as
        // navigation has been requested.
        scope.launch {
            commentRequirementsHintJob(sheetState)
        }
    }
}
