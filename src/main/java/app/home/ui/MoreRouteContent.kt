/*
 * Content for the "more" route: a composable that draws the more sheet by handing renderMoreSheet
 * the bottom sheet state, the shared comment action display type and the router.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.nav.NavActions
import app.ui.main.CommentAction

class MoreRouteContent(
    private val sheetState: ModalBottomSheetState,
    private val sheetDisplayType: MutableState<CommentAction>,
    private val router: NavActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        renderMoreSheet(
            sheetState,
            sheetDisplayType,
            router
        )
    }
}
