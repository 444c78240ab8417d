package app.content.reader

import b0.v3_2

/**
 * Wraps a single call on pagingState so it can be launched as a coroutine.
 */
class CommentListRefreshCoroutine(
    val pagingState: v3_2,
) {
    suspend operator fun invoke() {
        pagingState.b()
    }
}
