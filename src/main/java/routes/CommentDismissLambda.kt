/*
 * Runs the done callback when handed a comment, whose content it ignores.
 */
package routes

import com.lanlarix.channel.data.dto.CommentPost

class CommentDismissLambda(
    private val onDone: () -> Unit
) : Function1<CommentPost.Comment, Unit> {
    override fun invoke(comment: CommentPost.Comment) {
        onDone()
    }
}
