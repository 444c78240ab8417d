/*
 * Returns a click callback that navigates to the comment profile, then hides the given bottom
 * sheet from a coroutine on the supplied scope.
 */
package app.ui.main

import app.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ChildCommentClickHandler(
    viewModel: NavActions,
    scope: CoroutineScope,
    repository: androidx.compose.material.ModalBottomSheetState,
): Function0<Unit> {
    return {
        viewModel.navigateToCommentProfile()
        // Hiding suspends, so it is launched and navigation does not wait for it.
        scope.launch { childCommentCompletionEffect(repository) }
        Unit
    }
}
