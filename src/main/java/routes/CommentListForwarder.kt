/*
 * Function object that hands a loaded comment list, unchanged, to the wrapped callback.
 */
package routes

import com.lanlarix.channel.data.dto.CommentDto

class CommentListForwarder(private val onLoaded: (List<CommentDto>) -> Unit) : (List<CommentDto>) -> Unit {
    override operator fun invoke(comments: List<CommentDto>) { onLoaded(comments) }
}
