package app.ui.main

/**
 * Suspends until b() on the given sheet state returns; the caller runs this in a launched
 * coroutine.
 */
suspend fun childCommentCompletionEffect(repository: b0.v3_2) {
    repository.b()
}
