package app.ui.main

/**
 * Same body as the child variant: suspends until b() on the sheet state returns.
 */
suspend fun parentCommentCompletionEffect(repository: b0.v3_2) {
    repository.b()
}
