/*
 * Passes a loaded comment list straight through to the wrapped callback.
 */
package routes

import com.lanlarix.channel.data.dto.CommentDto

class CommentsLoadedLambda(
    private val onLoaded: (List<CommentDto>) -> Unit
) : (List<CommentDto>) -> Unit {
    override fun invoke(it: List<CommentDto>) = onLoaded(it)
}
