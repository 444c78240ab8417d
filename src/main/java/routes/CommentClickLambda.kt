/*
 * Adapts a no-argument callback to take a comment, ignoring the comment.
 */
package routes

import com.lanlarix.channel.data.dto.CommentPost

class CommentClickLambda(
    private val onClick: () -> Unit
) : Function1<CommentPost.Comment, Unit> {
    override fun invoke(comment: CommentPost.Comment) {
        onClick()
    }
}
