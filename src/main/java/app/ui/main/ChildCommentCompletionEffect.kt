/*
 * Suspends while hiding the given modal bottom sheet, so callers must run it inside a coroutine.
 */
package app.ui.main

suspend fun childCommentCompletionEffect(repository: androidx.compose.material.ModalBottomSheetState) {
    repository.hide()
}
