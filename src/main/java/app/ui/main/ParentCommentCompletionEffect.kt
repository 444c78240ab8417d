/*
 * Suspends while hiding the given modal bottom sheet, so it must be called from a coroutine.
 */
package app.ui.main

suspend fun parentCommentCompletionEffect(repository: androidx.compose.material.ModalBottomSheetState) {
    repository.hide()
}
