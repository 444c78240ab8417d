/*
 * Adapts a no-argument click into a comment callback that ignores the clicked comment.
 */
package app.contents.ui

import com.lanlarix.channel.data.dto.CommentPost

internal fun CommentClickHandler(onClick: () -> Unit): (CommentPost.Comment) -> Unit {
    return {
        onClick()
    }
}
