/*
 * Only suspends while the bottom sheet state hides the sheet.
 */
package app.content.reader

import androidx.compose.material.ModalBottomSheetState

class CommentListRefreshCoroutine(
    val pagingState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        pagingState.hide()
    }
}
